/*
 * Extends the multipart InputStreamBody so that each overridden method can be replaced at run time
 * by a Clojure function. Each method looks up its own name as a String key in the shared function
 * map and calls that function with the instance first, followed by its own arguments. It then
 * casts the result to its return type, or runs the superclass method when the map has no entry.
 * The map is installed by __initClojureFnMappings, merged into by __updateClojureFnMappings and
 * read by __getClojureFnMappings. Every override rereads it on each call, so a change takes effect
 * on the next call.
 */
package clj_http.multipart.proxy$org.apache.http.entity.mime.content;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.InputStreamBody;

// Proxy that dispatches each method to a Clojure fn from the mapping, falling back to the superclass.
public class InputStreamBody$ff19274a extends InputStreamBody implements IProxy {
    /**
     * Holds the method-name-to-function map that every override consults. It is volatile so that a
     * map installed or merged on one thread is seen by calls on another thread. No constructor
     * sets it, so it stays null until __initClojureFnMappings runs.
     */
    private volatile IPersistentMap clojureFnMap;

    /**
     * Each constructor only forwards to the matching superclass constructor; the function map is
     * installed separately afterwards.
     */
    public InputStreamBody$ff19274a(InputStream is, String mimeType, String filename) {
        super(is, mimeType, filename);
    }

    public InputStreamBody$ff19274a(InputStream is, String filename) {
        super(is, filename);
    }

    public InputStreamBody$ff19274a(InputStream is, ContentType contentType, String filename) {
        super(is, contentType, filename);
    }

    public InputStreamBody$ff19274a(InputStream is, ContentType contentType) {
        super(is, contentType);
    }


    /**
     * Replaces the whole map and drops any earlier entries. It must run before
     * __updateClojureFnMappings, which calls cons on the current field and would throw a
     * NullPointerException on null.
     */
    public void __initClojureFnMappings(IPersistentMap m) {
        clojureFnMap =m;
    }

    /**
     * Merges the given map's entries into the current map and stores the result. A key present in
     * both takes the new function: with toString bound to f, merging a map that binds toString to
     * g makes later toString calls invoke g.
     */
    public void __updateClojureFnMappings(IPersistentMap m) {
        clojureFnMap = (IPersistentMap) clojureFnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
        return clojureFnMap;
    }

  /**
   * The function must return a String or nil, since its result is cast; any other type raises
   * ClassCastException here.
   */
  public String getCharset() {
                        Object fn = RT.get(clojureFnMap, "getCharset");
                        if(fn != null)
                            return (String) ((IFn) fn).invoke(this);
                        else
                            return super.getCharset();
             
                }

  public String getTransferEncoding() {
                        Object fn = RT.get(clojureFnMap, "getTransferEncoding");
                        if(fn != null)
                            return (String) ((IFn) fn).invoke(this);
                        else
                            return super.getTransferEncoding();
             
                }

  public String toString() {
                        Object fn = RT.get(clojureFnMap, "toString");
                        if(fn != null)
                            return (String) ((IFn) fn).invoke(this);
                        else
                            return super.toString();
             
                }

  public String getMimeType() {
                        Object fn = RT.get(clojureFnMap, "getMimeType");
                        if(fn != null)
                            return (String) ((IFn) fn).invoke(this);
                        else
                            return super.getMimeType();
             
                }

  public String getSubType() {
                        Object fn = RT.get(clojureFnMap, "getSubType");
                        if(fn != null)
                            return (String) ((IFn) fn).invoke(this);
                        else
                            return super.getSubType();
             
                }

  public String getFilename() {
                        Object fn = RT.get(clojureFnMap, "getFilename");
                        if(fn != null)
                            return (String) ((IFn) fn).invoke(this);
                        else
                            return super.getFilename();
             
                }

  /**
   * Primitive returns go through Number, so a function that returns a Clojure Long still works: a
   * result of 42L is narrowed by intValue to 42.
   */
  public int hashCode() {
                        Object fn = RT.get(clojureFnMap, "hashCode");
                        if(fn != null)
                            return ((Number) ((IFn) fn).invoke(this)).intValue();
                        else
                            return super.hashCode();
             
                }

  public long getContentLength() {
                        Object fn = RT.get(clojureFnMap, "getContentLength");
                        if(fn != null)
                            return ((Number) ((IFn) fn).invoke(this)).longValue();
                        else
                            return super.getContentLength();
             
                }

  /**
   * The function receives the instance and the target stream, and its return value is ignored.
   */
  public void writeTo(OutputStream out) throws IOException {
                        Object fn = RT.get(clojureFnMap, "writeTo");
                        if(fn != null)
                            ((IFn) fn).invoke(this, out);
                        else
                            super.writeTo(out);
             
                }

  public String getMediaType() {
                        Object fn = RT.get(clojureFnMap, "getMediaType");
                        if(fn != null)
                            return (String) ((IFn) fn).invoke(this);
                        else
                            return super.getMediaType();
             
                }

  /**
   * Unlike the other overrides, this one returns the function's result as it is, without a cast.
   */
  public Object clone() throws CloneNotSupportedException {
                        Object fn = RT.get(clojureFnMap, "clone");
                        if(fn != null)
                            return ((IFn) fn).invoke(this);
                        else
                            return super.clone();
             
                }

  /**
   * The function must return a Boolean, because the result is cast and unboxed; a nil or
   * non-Boolean result throws instead of falling back to the superclass.
   */
  public boolean equals(Object obj) {
                        Object fn = RT.get(clojureFnMap, "equals");
                        if(fn != null)
                            return ((Boolean) ((IFn) fn).invoke(this, obj)).booleanValue();
                        else
                            return super.equals(obj);
             
                }

  public InputStream getInputStream() {
                        Object fn = RT.get(clojureFnMap, "getInputStream");
                        if(fn != null)
                            return (InputStream) ((IFn) fn).invoke(this);
                        else
                            return super.getInputStream();
             
                }

  /**
   * The function's result is cast to ContentType, so the function must return a ContentType or
   * nil.
   */
  public ContentType getContentType() {
                        Object fn = RT.get(clojureFnMap, "getContentType");
                        if(fn != null)
                            return (ContentType) ((IFn) fn).invoke(this);
                        else
                            return super.getContentType();
             
                }

        }
