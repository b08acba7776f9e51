/*
 * Runs in a fixed order. The first test clicks the menu items before any host is set, then
 * installs the stub. Each later test clicks one item and reads what the stub's proxies recorded in
 * the shared calls map, the saved stream or the default page.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.jnlp.ServiceManager;
import javax.jnlp.ServiceManagerStub;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * J10-J14 through the window's menu items. The Web Start host's part is played by a
 * ServiceManagerStub whose services record what the program hands them; it is set once per JVM,
 * after the test that runs with no host.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WebStartMenuTest extends WindowTest {
   /**
    * Maps each method name called on a proxy to its first argument, or to null when it has none; a
    * later call of the same name overwrites the entry.
    */
   static Map<String, Object> calls = new HashMap<>();
   static ByteArrayOutputStream saved = new ByteArrayOutputStream();
   /**
    * The stub returns this object from getDefaultPage, and test 4 compares it by identity.
    */
   static PageFormat defaultPage = new PageFormat();

   /**
    * Builds a proxy for any interface that records each call and returns a canned answer. Any
    * other method returns true if it returns boolean, or null otherwise.
    */
   static Object service(Class<?> type) {
      return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
         (proxy, method, args) -> {
            calls.put(method.getName(), args == null ? null : args[0]);
            switch (method.getName()) {
               case "getDefaultPage": return defaultPage;
               // Save dialogs return another recording proxy, so the program's getOutputStream
               // call lands on the saved stream.
               case "saveFileDialog": return service(javax.jnlp.FileContents.class);
               case "getOutputStream": return saved;
               case "setMaxLength": return args[0];
               // Returning the page passed in means the page setup leaves the format unchanged.
               case "showPageFormatDialog": return args[0];
               default: return method.getReturnType() == boolean.class ? true : null;
            }
         });
   }

   static void setHost() {
      ServiceManager.setServiceManagerStub(new ServiceManagerStub() {
         // Each service name is loaded as an interface and given a recording proxy; a name that
         // does not load becomes an IllegalArgumentException.
         public Object lookup(String name) {
            try {
               return service(Class.forName(name));
            }
            catch (ClassNotFoundException e) {
               throw new IllegalArgumentException(e);
            }
         }
         public String[] getServiceNames() {
            return new String[] {"javax.jnlp.BasicService", "javax.jnlp.FileSaveService",
               "javax.jnlp.PrintService"};
         }
      });
   }

   @Test @Order(1)
   void withNoHostTheFourItemsDoNothing() throws Exception {
      // With no host, no item shows a message.
      for (String item : new String[] {"Page Setup...", "Print screen", "Save screen", "User guide"})
         assertNull(Ui.messageShownBy(() -> Ui.clickMenu(item)));
      // Nothing is recorded, so no service was reached.
      assertTrue(calls.isEmpty());
      // This is the last step of test 1, so that test ran without a host and every later one runs
      // with it.
      setHost();
   }

   @Test @Order(2)
   void saveScreenWritesAJpegOfTheMainPanel() throws Exception {
      Ui.onEdt(() -> Ui.clickMenu("Save screen"));
      // The bytes written to the service's stream must decode as an image the size of the main
      // panel.
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(saved.toByteArray()));
      assertEquals(SoilTestInterpretation.mainPanel.getWidth(), image.getWidth());
      assertEquals(SoilTestInterpretation.mainPanel.getHeight(), image.getHeight());
      // The recorded value is getOutputStream's argument, true.
      assertEquals(true, calls.get("getOutputStream"));
   }

   @Test @Order(3)
   void printScreenPaintsTheWindowOnOnePage() throws Exception {
      Ui.onEdt(() -> Ui.clickMenu("Print screen"));
      // The Printable that the program handed to the print service, printed here into an image the
      // size of the default page.
      Printable printable = (Printable)calls.get("print");
      BufferedImage page = new BufferedImage((int)defaultPage.getWidth(),
         (int)defaultPage.getHeight(), BufferedImage.TYPE_INT_RGB);
      Ui.onEdt(() -> {
         // Page 0 prints, and page 1 reports that no such page exists.
         assertEquals(Printable.PAGE_EXISTS, printable.print(page.createGraphics(), defaultPage, 0));
         assertEquals(Printable.NO_SUCH_PAGE, printable.print(page.createGraphics(), defaultPage, 1));
      });
      // The introduction panel's background fills the middle of the printed area.
      int x = (int)(defaultPage.getImageableX() + defaultPage.getImageableWidth() / 2);
      // A point centred across the imageable area and an eighth of the way down it.
      int y = (int)(defaultPage.getImageableY() + defaultPage.getImageableHeight() / 8);
      assertEquals(new Color(225, 225, 225).getRGB(), page.getRGB(x, y));
      // The corner is outside the imageable area, so it keeps the black of a new RGB image.
      assertEquals(Color.BLACK.getRGB(), page.getRGB(0, 0));
   }

   @Test @Order(4)
   void pageSetupShowsTheHostsDialogWithItsDefaultPage() throws Exception {
      Ui.onEdt(() -> Ui.clickMenu("Page Setup..."));
      // The page setup dialog was given the host's own default page object.
      assertSame(defaultPage, calls.get("showPageFormatDialog"));
   }

   @Test @Order(5)
   void userGuideOpensTheGuidesAddress() throws Exception {
      Ui.onEdt(() -> Ui.clickMenu("User guide"));
      // The recorded showDocument argument is compared by its string form.
      assertEquals("http://docs.example/software/SoilTest/index.html",
         calls.get("showDocument").toString());
   }

   @Test @Order(6)
   void aboutShowsNameVersionAndAuthors() throws Exception {
      // The About item's message is read and closed through messageShownBy, with no host service
      // involved.
      assertEquals("Application Name: Soil Test Interpretation and Fertilizer Decision Support System"
         + "\nVersion: 2011.02.02\nAuthors: Dr. Jane Doe and Dr. J. Q. Roe",
         Ui.messageShownBy(() -> Ui.clickMenu("About...")));
   }
}
