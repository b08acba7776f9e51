/*
 * Starts the program through its main method and then checks, on the event thread, the title, the
 * three menus, the five tab titles in order, the selected tab, its red icon and the introduction
 * panel. It does not extend WindowTest; Ui.startWindow opens the window and returns the first
 * frame.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import org.junit.jupiter.api.Test;

/** J1: main opens the window with its menus and five tabs, Introduction selected. */
class StartTest {
   @Test
   void mainOpensTheWindow() throws Exception {
      JFrame frame = Ui.startWindow();
      Ui.onEdt(() -> {
         assertEquals("Oklahoma Soil Test Interpretation and Fertilizer Decision Support System",
            frame.getTitle());
         JMenuBar mb = frame.getJMenuBar();
         assertEquals(3, mb.getMenuCount());
         assertEquals("File", mb.getMenu(0).getText());
         assertEquals("Preferences", mb.getMenu(1).getText());
         assertEquals("Help", mb.getMenu(2).getText());
         JTabbedPane tabs = Ui.tabs();
         String[] titles = {"Introduction", "Soil Test Interpretation", "Nutrient Sources",
            "Nutrient Blending & Cost Analysis", "Value of Manure"};
         assertEquals(titles.length, tabs.getTabCount());
         for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], tabs.getTitleAt(i));
         assertEquals(0, tabs.getSelectedIndex());
         // R marks the selected tab, so only the first icon is red.
         assertEquals("RYYYY", Ui.icons());
         // Tab 0 holds the static introduction panel itself.
         assertEquals(SoilTestInterpretation.IntroPanel, tabs.getComponentAt(0));
         assertEquals(true, frame.isShowing());
      });
   }
}
