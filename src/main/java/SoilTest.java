/**
 * Holds one sample's soil-test results in package-visible fields that the crop classes read
 * directly. Nitrate, Ca, Mg, surface S and subsoil S are kept as 2x2 arrays, with row 0 in English
 * units and row 1 in metric units. Each store method takes a value in the units set by
 * Tools.EnglishUnits, writes that row, and fills the other row through the Tools converters, so
 * the two rows stay consistent. The getter without an argument follows the current flag, while the
 * int overload reads a fixed row, which the crop classes use with 0 to stay in English units.
 */
public class SoilTest {

  /**
   * In each default pair the metric row is 1.12 times the English row; for example, 10 pairs with
   * 11.2.
   */
  double[][] nitrateLevel= { {10.0, 10}, {11.2, 11.2} };
  /**
   * These indices hold a single value with no unit rows, and nothing here converts them when the
   * units change.
   */
  double indexP= 40, indexK= 200, pH= 6, bufferIndex= 6.7, indexB= 0.5;
  double[][] indexCa= { {700, 700}, {784.0000000000001, 784.0000000000001} };
  double indexFe= 4.5;
  double[][] indexMg= { {100, 100}, {112.00000000000001, 112.00000000000001} };
  double indexMn= 1, indexZn= 2;
  double[][] surfaceS= { {2.0, 2.0}, {2.24, 2.24} };
  double[][] subsoilS= { {7.0, 7.0}, {7.840000000000001, 7.840000000000001} };

  public void storeNitrogenLevel(double invalue) {
    if (Tools.EnglishUnits) {
      // Both columns of a row receive the same value, and the getters read only column 0.
      nitrateLevel[0][0]= invalue;
      nitrateLevel[0][1]= invalue;
      nitrateLevel[1][0]= Tools.convertAppRateToMetric(invalue);
      nitrateLevel[1][1]= Tools.convertAppRateToMetric(invalue);
    }
    else {
      nitrateLevel[1][0]= invalue;
      nitrateLevel[1][1]= invalue;
      nitrateLevel[0][0]= Tools.convertAppRateFromMetric(invalue);
      nitrateLevel[0][1]= Tools.convertAppRateFromMetric(invalue);
    }
  }

  public double getNitrogenLevel() {
    return (Tools.EnglishUnits? nitrateLevel[0][0]: nitrateLevel[1][0]);
  }

  /**
   * unitRow must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
   */
  public double getNitrogenLevel(int unitRow) {
    return nitrateLevel[unitRow][0];
  }

  public void storeCaLevel(double invalue) {
    if (Tools.EnglishUnits) {
      indexCa[0][0]= invalue;
      indexCa[0][1]= invalue;
      indexCa[1][0]= Tools.convertAppRateToMetric(invalue);
      indexCa[1][1]= Tools.convertAppRateToMetric(invalue);
    }
    else {
      indexCa[1][0]= invalue;
      indexCa[1][1]= invalue;
      indexCa[0][0]= Tools.convertAppRateFromMetric(invalue);
      indexCa[0][1]= Tools.convertAppRateFromMetric(invalue);
    }
  }

  public double getCaLevel() {
    return (Tools.EnglishUnits? indexCa[0][0]: indexCa[1][0]);
  }

  public double getCaLevel(int unitRow) {
    return indexCa[unitRow][0];
  }

  public void storeMgLevel(double invalue) {
    if (Tools.EnglishUnits) {
      indexMg[0][0]= invalue;
      indexMg[0][1]= invalue;
      indexMg[1][0]= Tools.convertAppRateToMetric(invalue);
      indexMg[1][1]= Tools.convertAppRateToMetric(invalue);
    }
    else {
      indexMg[1][0]= invalue;
      indexMg[1][1]= invalue;
      indexMg[0][0]= Tools.convertAppRateFromMetric(invalue);
      indexMg[0][1]= Tools.convertAppRateFromMetric(invalue);
    }
  }

  public double getMgLevel() {
    return (Tools.EnglishUnits? indexMg[0][0]: indexMg[1][0]);
  }

  public double getMgLevel(int unitRow) {
    return indexMg[unitRow][0];
  }

  public void storeSurfaceSLevel(double invalue) {
    if (Tools.EnglishUnits) {
      surfaceS[0][0]= invalue;
      surfaceS[0][1]= invalue;
      surfaceS[1][0]= Tools.convertAppRateToMetric(invalue);
      surfaceS[1][1]= Tools.convertAppRateToMetric(invalue);
    }
    else {
      surfaceS[1][0]= invalue;
      surfaceS[1][1]= invalue;
      surfaceS[0][0]= Tools.convertAppRateFromMetric(invalue);
      surfaceS[0][1]= Tools.convertAppRateFromMetric(invalue);
    }
  }

  public double getSurfaceSLevel() {
    return (Tools.EnglishUnits? surfaceS[0][0]: surfaceS[1][0]);
  }

  public double getSurfaceSLevel(int unitRow) {
    return surfaceS[unitRow][0];
  }

  public void storeSubsoilSLevel(double invalue) {
    if (Tools.EnglishUnits) {
      subsoilS[0][0]= invalue;
      subsoilS[0][1]= invalue;
      subsoilS[1][0]= Tools.convertAppRateToMetric(invalue);
      subsoilS[1][1]= Tools.convertAppRateToMetric(invalue);
    }
    else {
      subsoilS[1][0]= invalue;
      subsoilS[1][1]= invalue;
      subsoilS[0][0]= Tools.convertAppRateFromMetric(invalue);
      subsoilS[0][1]= Tools.convertAppRateFromMetric(invalue);
    }
  }

  public double getSubsoilSLevel() {
    return (Tools.EnglishUnits? subsoilS[0][0]: subsoilS[1][0]);
  }

  public double getSubsoilSLevel(int unitRow) {
    return subsoilS[unitRow][0];
  }

}
