// Stand-in for the old JDK codec com.sun.image.codec.jpeg, which left the JDK and no registry
// serves: only the member the program calls, handing on to javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
   public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
      return new JPEGImageEncoder(dest);
   }
}
