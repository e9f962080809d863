package rallano;

import clojure.lang.AFunction;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

// (defn string->stream
//   ([s] (string->stream s "UTF-8"))
//   ([s encoding] (ByteArrayInputStream. (.getBytes s encoding))))
public final class core$string__GT_stream extends AFunction {
    public Object invoke(Object s) {
        return invoke(s, "UTF-8");
    }

    /**
     * s must be a String and encoding must be a charset name. An unknown name throws.
     */
    public Object invoke(Object s, Object encoding) {
        return new ByteArrayInputStream(((String) s).getBytes(Charset.forName((String) encoding)));
    }
}
