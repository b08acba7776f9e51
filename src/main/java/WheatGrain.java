/**
 * Derived Crop class for Wheat Grain variations.
 *
 */
public class WheatGrain extends Crop {

    /**
     * Yield goal kept in both unit systems at once: index 0 is bu/acre and index 1 is kg/ha. The
     * default 2351.65 is 35.0 × 67.19, and setYieldGoal keeps the two entries in step.
     */
    private double[] yieldGoal = {35.0, 2351.65}; // in bu/acre and kg/ha

    /**
     * Chooses between the continuous-wheat and rotation variants. It changes the crop name and
     * which lime table requiredLime reads.
     */
    boolean continuousWheat = false;

    private double metricAmtPerEnglishAmt = 27.240000000000002; // kg per bu
    /**
     * With metric units the price comes out per kg: 4.20 / 27.24 ≈ 0.154.
     */
    private double mPriceE = 4.20; // a typical price in $US/bu ... per kg is this divided by metricAmtPerEnglishAmt

    public WheatGrain() {
        super();
        continuousWheat = false;
    }

    /**
     * Only the exact, case-sensitive string "Continuous" selects continuous wheat; any other value
     * gives wheat in rotation.
     */
    public WheatGrain(String cropType) {
        super();
        if(cropType.equals("Continuous")) {
            continuousWheat = true;
        } else {
            continuousWheat = false;
        }
    }

    public double getMetricAmtPerEnglishAmt() {
        return metricAmtPerEnglishAmt;
    }

    public double getDefaultPrice() {
        if (Tools.EnglishUnits) {
            return mPriceE;
        } else {
            return mPriceE / metricAmtPerEnglishAmt;
        }
    }    
    
    public String getCropName() {      
        if(continuousWheat) {
            return new String("Continuous Wheat");
        } else {
            return new String("Wheat in Rotation");
        }
    }

    public String getCropUnit() {
        if (Tools.EnglishUnits) {
            return new String("bu");
        } else {
            return new String("kg");
        }
    }

    public String getUnitsOfYield() {
        if (Tools.EnglishUnits) {
            return new String("bu/A");
        } else {
            return new String("kg/ha");
        }
    }

    /**
     * Multiplies by a unit factor. In English mode the factor is 1.0 whichever way toEnglishUnits
     * points. In metric mode, 0.014883… is the reciprocal of 67.19, so 67.19 kg/ha converts back
     * to 1.0 bu/A.
     */
    public double convertedYield(double d, boolean toEnglishUnits) {
        double c;
        if (Tools.EnglishUnits) {
            c = 1.0;
        } else {
            // 67.19 kg/ha per bu/A
            if (toEnglishUnits) {
                c = 0.01488316713796696;
            } else {
                c = 67.19;
            }
        }
        return d * c;
    }

    public int yieldDecimalPlaces() {
        return 1;
    }

    public double getYieldGoal() {
        if (Tools.EnglishUnits) {
            return yieldGoal[0];
        } else {
            return yieldGoal[1];
        }
    }

    /**
     * Stores the given value in the slot for the current unit mode and derives the other slot. For
     * example, 40 bu/A in English mode also sets 2687.6 kg/ha; 3359.5 kg/ha in metric mode also
     * sets 50 bu/A.
     */
    public void setYieldGoal(double newYieldGoal) {
        if (Tools.EnglishUnits) {
            yieldGoal[0] = newYieldGoal;
            yieldGoal[1] = newYieldGoal * 67.19;
        } else {
            yieldGoal[0] = newYieldGoal / 67.19;
            yieldGoal[1] = newYieldGoal;
        }
    }

    /**
     * Always interpolates on the bu/acre goal, so the result is in English rate units whatever the
     * display mode. Soil nitrogen is then subtracted, and a negative result is clamped to zero.
     */
    public double requiredN(SoilTest sD) {
        double reqN = Tools.linearInterpolate(yieldGoal[0], FactSheet2225.wheatYG, FactSheet2225.smallGrainReqN) - sD.getNitrogenLevel(0);
        if (reqN > 0.0) {
            return reqN;
        } else {
            return 0.0;
        }
    }

    public String strReqN(SoilTest sD) {
        String uS;
        if (Tools.EnglishUnits) {
            uS = new String(" lb/A");
        } else {
            uS = new String("  kg/ha");
        }
        // requiredN returns English units, so it is converted here only for display; a result of
        // zero prints "None".
        double reqN = Tools.convert4SelectedRateUnits(requiredN(sD), "N");
        if (reqN > 0.0) {
            return new String(Tools.formatDouble(reqN, 0, 10) + uS);
        } else {
            return new String("       None");
        }
    }

    public double requiredP2O5(SoilTest sD) {
        // Interpolates the requirement from the P soil test index. Unlike nitrogen, the yield goal
        // plays no part.
        double reqP2O5 = Tools.linearInterpolate(sD.indexP, FactSheet2225.soilTestIndexP, FactSheet2225.smallGrainReqP2O5);
        if (reqP2O5 > 0.0) {
            return reqP2O5;
        } else {
            return 0.0;
        }
    }

    public String strReqP2O5(SoilTest sD) {
        String uS;
        if (Tools.EnglishUnits) {
            uS = new String(" lb/A");
        } else {
            uS = new String("  kg/ha");
        }
        double reqP2O5 = Tools.convert4SelectedRateUnits(requiredP2O5(sD), "P");
        if (reqP2O5 > 0.0) {
            return new String(Tools.formatDouble(reqP2O5, 0, 10) + uS);
        } else {
            return new String("       None");
        }
    }

    public double requiredK2O(SoilTest sD) {
        double reqK2O = Tools.linearInterpolate(sD.indexK, FactSheet2225.soilTestIndexK, FactSheet2225.smallGrainReqK2O);
        if (reqK2O > 0.0) {
            return reqK2O;
        } else {
            return 0.0;
        }
    }

    public String strReqK2O(SoilTest sD) {
        String uS;
        if (Tools.EnglishUnits) {
            uS = new String(" lb/A");
        } else {
            uS = new String("  kg/ha");
        }
        double reqK2O = Tools.convert4SelectedRateUnits(requiredK2O(sD), "K");
        if (reqK2O > 0.0) {
            return new String(Tools.formatDouble(reqK2O, 0, 10) + uS);
        } else {
            return new String("       None");
        }
    }

    /**
     * Returns a combined sufficiency percentage. Any unmet P or K need (requirement minus amount
     * applied) is read against the requirement table to find a sufficiency value; a need at or
     * below zero counts as 100. The two percentages are multiplied: pS 90 and kS 80 give 72.
     */
    public double getPKsufficiency(SoilTest sD, double p2o5Applied, double k2oApplied) {
        double pU = requiredP2O5(sD) - p2o5Applied;
        double pS = 100.0;
        if (pU > 0.0) {
            pS = Tools.linearInterpolate(pU, FactSheet2225.smallGrainReqP2O5, FactSheet2225.smallGrainPSufficiency);
        }
        double kU = requiredK2O(sD) - k2oApplied;
        double kS = 100.0;
        if (kU > 0.0) {
            kS = Tools.linearInterpolate(kU, FactSheet2225.smallGrainReqK2O, FactSheet2225.smallGrainKSufficiency);
        }
        double pkS = (pS * kS) / 100.0;
        return pkS;
    }

    public double requiredLime(SoilTest sD) {
        double lime = 0.0;
        // Lime is computed only when pH is at or below 5.4 and the buffer index is below 7.2;
        // otherwise the result stays 0.
        if (sD.pH <= 5.4) {
            if (sD.bufferIndex < 7.2) {
                if (continuousWheat) {
                    lime = Tools.linearInterpolate(sD.bufferIndex, FactSheet2225.soilTestBufferIndex, FactSheet2225.continuousWheatLime);
                } else {
                    lime = Tools.linearInterpolate(sD.bufferIndex, FactSheet2225.soilTestBufferIndex, FactSheet2225.generalLime);
                }
                // A small positive or even negative interpolated rate is raised to 0.5, so, for
                // example, 0.3 becomes 0.5.
                if (lime < 0.50) {
                    lime = 0.50;  // minimum recommended rate
                }
            }
        }
        if (lime > 0.0) {
            return lime;
        } else {
            return 0.0;
        }
    }

    public String strReqLime(SoilTest sD) {
        String uS;
        if (Tools.EnglishUnits) {
            uS = new String(" tons/A");
        } else {
            uS = new String(" Mg/ha");
        }
        double reqLime = 0.0;
        if (Tools.EnglishUnits) {
            reqLime = requiredLime(sD);
        } else {
            // requiredLime is in tons/A; the factor 2.24 converts it to Mg/ha to match the unit
            // label.
            reqLime = 2.24 * requiredLime(sD);
        }
        if (reqLime > 0.0) {
            return new String(Tools.formatDouble(reqLime, 1, 10) + uS);
        } else {
            // When lime is zero, an acidic pH combined with a buffer index of exactly 100.0 is
            // shown as "Unknown" rather than "None".
            if (sD.pH <= 5.4 && sD.bufferIndex == 100.0) {
                return new String("       Unknown");
            } else {
                return new String("       None");
            }
        }
    }

    public String strReqB(SoilTest sD) {
        return new String("       None");
    }

    public String strReqCa(SoilTest sD) {
        return new String("       None");
    }

    public String strReqFe(SoilTest sD) {
        String recfe = "       None";
        // A recommendation is given only when the Fe index is below 2.0; otherwise "None" is
        // returned.
        if (sD.indexFe < 2.0) {
            if(Tools.EnglishUnits) {
                recfe = new String(" Foliar 2 lb/A; Band 8 lb/A");
            } else {
                recfe = new String(" Foliar 2.2 kg/ha; Band 9 kg/ha");
            }
        }
        return new String(recfe);
    }

    public String strReqMg(SoilTest sD) {
        String recmg = "       None";
        double mgReq = sD.getMgLevel(0);
        // Any Mg level below 100 gets the fixed rate range; 100 or above gives "None".
        if (mgReq < 100) {
            if (Tools.EnglishUnits) {
                recmg = new String("     30-40 lb/A");
            } else {
                recmg = new String("     33-44 kg/ha");
            }
        }
        return new String(recmg);
    }

    public String strReqMn(SoilTest sD) {
        String recmn = "       None";
        // Indexes from 1.0 to 50.0 inclusive report "None".
        if (sD.indexMn < 1.0) {
            recmn = new String(" Deficient");
        } else if (sD.indexMn > 50.0) {
            recmn = new String(" Excessive");
        }
        return new String(recmn);
    }

    public String strReqS(SoilTest sD) {
        // The sulfur need is one twentieth of the interpolated N requirement, minus the surface
        // and subsoil S levels plus 6. For example, an N requirement of 120 with S levels 2 and 1
        // gives 6 − 9 = −3, so the result prints "None".
        double ns = Tools.linearInterpolate(yieldGoal[0], FactSheet2225.wheatYG, FactSheet2225.smallGrainReqN);
        double reqS = Tools.convert4SelectedRateUnits(ns / 20.0 - (sD.getSurfaceSLevel(0) + sD.getSubsoilSLevel(0) + 6.0), "S");
        String recS;
        String uS;
        if (Tools.EnglishUnits) {
            uS = new String(" lb/A");
        } else {
            uS = new String("  kg/ha");
        }
        if (reqS > 0.0) {
            recS = new String(Tools.formatDouble(reqS, 1, 10) + uS);
        } else {
            recS = new String("       None");
        }
        return new String(recS);
    }

    public String strReqZn(SoilTest sD) {
        return new String("       None");
    }
}
