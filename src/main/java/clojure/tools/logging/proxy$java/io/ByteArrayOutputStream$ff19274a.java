/*
 * Extends ByteArrayOutputStream so that each overridden method, including every write overload,
 * can be replaced at run time by a Clojure function. The function is looked up by method name in
 * the shared map, and the superclass method is used when no entry exists. Overloads share one key,
 * so a single function bound to write or toString receives calls of every arity of that name and
 * must accept each one. The map is installed, merged and read through the three __ methods, and
 * each call rereads the volatile field.
 */
package clojure.tools.logging.proxy$java.io;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

// Proxy that dispatches each method to a Clojure fn from the mapping, falling back to the superclass.
public class ByteArrayOutputStream$ff19274a extends ByteArrayOutputStream implements IProxy {
    /**
     * This field is null until __initClojureFnMappings runs, and __updateClojureFnMappings needs
     * it to be non-null.
     */
    private volatile IPersistentMap clojureFnMap;
    public ByteArrayOutputStream$ff19274a() {
        super();
    }

    /**
     * The argument is the initial buffer capacity; the superclass rejects a negative value with
     * IllegalArgumentException.
     */
    public ByteArrayOutputStream$ff19274a(int i) {
        super(i);
    }


    public void __initClojureFnMappings(IPersistentMap m) {
        clojureFnMap =m;
    }

    /**
     * Merges new entries into the current map; a new write function replaces the old one for all
     * three write overloads at once.
     */
    public void __updateClojureFnMappings(IPersistentMap m) {
        clojureFnMap = (IPersistentMap) clojureFnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
        return clojureFnMap;
    }

  /**
   * Offset and length are boxed, so the function is called with four arguments: write(buf, 2, 5)
   * becomes (fn this buf 2 5), while write(65) below calls it with two.
   */
  public void write(byte[] bytes, int offset, int length) {
                        Object fn = RT.get(clojureFnMap, "write");
                        if(fn != null)
                            ((IFn) fn).invoke(this, bytes, Integer.valueOf(offset), Integer.valueOf(length));
                        else
                            super.write(bytes, offset, length);
             
                }

  /**
   * Shares the toString key with the other two overloads. The function gets the instance plus an
   * Integer here, the instance plus a String in the next overload, and the instance alone in the
   * no-argument form.
   */
  public String toString(int hibyte) {
                        Object fn = RT.get(clojureFnMap, "toString");
                        if(fn != null)
                            return (String) ((IFn) fn).invoke(this, Integer.valueOf(hibyte));
                        else
                            return super.toString(hibyte);
             
                }

  public String toString(String charsetName) throws UnsupportedEncodingException {
                        Object fn = RT.get(clojureFnMap, "toString");
                        if(fn != null)
                            return (String) ((IFn) fn).invoke(this, charsetName);
                        else
                            return super.toString(charsetName);
             
                }

  public String toString() {
                        Object fn = RT.get(clojureFnMap, "toString");
                        if(fn != null)
                            return (String) ((IFn) fn).invoke(this);
                        else
                            return super.toString();
             
                }

  public void write(int i) {
                        Object fn = RT.get(clojureFnMap, "write");
                        if(fn != null)
                            ((IFn) fn).invoke(this, Integer.valueOf(i));
                        else
                            super.write(i);
             
                }

  public void close() throws IOException {
                        Object fn = RT.get(clojureFnMap, "close");
                        if(fn != null)
                            ((IFn) fn).invoke(this);
                        else
                            super.close();
             
                }

  /**
   * Without a write function, the superclass version delegates to the three-argument write. That
   * method is overridden above and checks the map again before writing the whole array.
   */
  public void write(byte[] bytes) throws IOException {
                        Object fn = RT.get(clojureFnMap, "write");
                        if(fn != null)
                            ((IFn) fn).invoke(this, bytes);
                        else
                            super.write(bytes);
             
                }

  /**
   * The function's result is narrowed through Number, so a Long count such as 3L becomes 3.
   */
  public int size() {
                        Object fn = RT.get(clojureFnMap, "size");
                        if(fn != null)
                            return ((Number) ((IFn) fn).invoke(this)).intValue();
                        else
                            return super.size();
             
                }

  /**
   * The result is cast to byte[], so a function that returns any other type throws
   * ClassCastException.
   */
  public byte[] toByteArray() {
                        Object fn = RT.get(clojureFnMap, "toByteArray");
                        if(fn != null)
                            return (byte[]) ((IFn) fn).invoke(this);
                        else
                            return super.toByteArray();
             
                }

  public int hashCode() {
                        Object fn = RT.get(clojureFnMap, "hashCode");
                        if(fn != null)
                            return ((Number) ((IFn) fn).invoke(this)).intValue();
                        else
                            return super.hashCode();
             
                }

  /**
   * The function gets the instance and the destination stream; its return value is discarded.
   */
  public void writeTo(OutputStream outputStream) throws IOException {
                        Object fn = RT.get(clojureFnMap, "writeTo");
                        if(fn != null)
                            ((IFn) fn).invoke(this, outputStream);
                        else
                            super.writeTo(outputStream);
             
                }

  public void flush() throws IOException {
                        Object fn = RT.get(clojureFnMap, "flush");
                        if(fn != null)
                            ((IFn) fn).invoke(this);
                        else
                            super.flush();
             
                }

  public Object clone() throws CloneNotSupportedException {
                        Object fn = RT.get(clojureFnMap, "clone");
                        if(fn != null)
                            return ((IFn) fn).invoke(this);
                        else
                            return super.clone();
             
                }

  public boolean equals(Object obj) {
                        Object fn = RT.get(clojureFnMap, "equals");
                        if(fn != null)
                            return ((Boolean) ((IFn) fn).invoke(this, obj)).booleanValue();
                        else
                            return super.equals(obj);
             
                }

  /**
   * When mapped, the function replaces the superclass reset entirely, so the buffered bytes are
   * left as they are unless the function clears them itself.
   */
  public void reset() {
                        Object fn = RT.get(clojureFnMap, "reset");
                        if(fn != null)
                            ((IFn) fn).invoke(this);
                        else
                            super.reset();
             
                }

        }
