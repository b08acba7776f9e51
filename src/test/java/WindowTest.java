import org.junit.jupiter.api.BeforeAll;

/** Tests that drive the program's window, opened once for each test class by main. */
abstract class WindowTest extends SoilTestInterpretation {
   @BeforeAll
   static void start() throws Exception {
      Ui.startWindow();
   }
}
