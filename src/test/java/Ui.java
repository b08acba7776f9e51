import java.awt.Frame;
import java.awt.Window;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/** Test helpers: run on the event thread, close a modal message, find a menu item. */
class Ui {
   interface Work { void run() throws Exception; }

   static void onEdt(Work work) throws Exception {
      if (SwingUtilities.isEventDispatchThread()) {
         work.run();
         return;
      }
      Throwable[] thrown = new Throwable[1];
      SwingUtilities.invokeAndWait(() -> {
         try {
            work.run();
         }
         catch (Throwable t) {
            thrown[0] = t;
         }
      });
      if (thrown[0] instanceof Exception)
         throw (Exception)thrown[0];
      if (thrown[0] != null)
         throw (Error)thrown[0];
   }

   /** Runs action on the event thread; returns the message of the option pane it showed, or null. */
   static String messageShownBy(Work action) throws Exception {
      String[] message = new String[1];
      Timer timer = new Timer(50, e -> {
         for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing()
                  && ((JDialog)w).getContentPane().getComponent(0) instanceof JOptionPane) {
               message[0] = String.valueOf(
                  ((JOptionPane)((JDialog)w).getContentPane().getComponent(0)).getMessage());
               w.dispose();
            }
      });
      onEdt(timer::start);
      try {
         onEdt(action);
      }
      finally {
         timer.stop();
      }
      return message[0];
   }

   static JFrame startWindow() {
      SoilTestInterpretation.main(new String[0]);
      return frame();
   }

   static JFrame frame() {
      return (JFrame)Frame.getFrames()[0];
   }

   /** Clicks the menu item, at any depth of the window's menu bar, with this text. */
   static void clickMenu(String text) {
      menuItem(frame().getJMenuBar(), text).doClick();
   }

   /** The menu item, at any depth under e, with this text. */
   private static JMenuItem menuItem(MenuElement e, String text) {
      if (e instanceof JMenuItem && ((JMenuItem)e).getText().equals(text))
         return (JMenuItem)e;
      for (MenuElement sub : e.getSubElements()) {
         JMenuItem found = menuItem(sub, text);
         if (found != null)
            return found;
      }
      return null;
   }

   /** Types text into a field and presses Enter. */
   static void type(JTextField field, String text) {
      field.setText(text);
      field.postActionEvent();
   }

   /** The tabs' icons, R for the red one and Y for yellow, left to right. */
   static String icons() {
      String icons = "";
      for (int i = 0; i < tabs().getTabCount(); i++)
         icons += ((ImageIcon)tabs().getIconAt(i)).getDescription().endsWith("red-ball.gif") ? "R" : "Y";
      return icons;
   }

   static JTabbedPane tabs() {
      return (JTabbedPane)SoilTestInterpretation.mainPanel.getComponent(0);
   }

   /** A private field of a panel: owner is the panel, or its class for a static field. */
   @SuppressWarnings("unchecked")
   static <T> T field(Object owner, String name) throws Exception {
      Class<?> type = owner instanceof Class ? (Class<?>)owner : owner.getClass();
      java.lang.reflect.Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      return (T)field.get(owner instanceof Class ? null : owner);
   }
}
