// Stand-in for the old JDK codec com.sun.image.codec.jpeg, which left the JDK and no registry
// serves: only the member the program calls, handing on to javax.imageio to write the JPEG.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.ImageIO;

public class JPEGImageEncoder {
   private final OutputStream dest;

   JPEGImageEncoder(OutputStream dest) {
      this.dest = dest;
   }

   public void encode(BufferedImage bi) throws IOException {
      if (!ImageIO.write(bi, "jpeg", dest))
         throw new IOException("No JPEG writer");
   }
}
