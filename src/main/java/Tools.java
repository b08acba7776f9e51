/*
 * Holds program-wide unit settings along with the numeric, text-formatting and plotting helpers
 * that crop classes and displays share. EnglishUnits and OxideForm are static flags read at call
 * time, so flipping them changes every later conversion that reads them. Area, market price and
 * lime price are stored in English units and converted on each get and set. Rate conversions turn
 * lb/A of oxide nutrient into the selected form and units. The drawing helpers map data to pixels
 * through scaleX and scaleY and draw on the caller's AWT Graphics.
 */
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public final class Tools{

   public final static int ENGLISH  = 0;
   public final static int METRIC   = 1;
   
   public final static int OXIDE       = 0;
   public final static int ELEMENTAL   = 1;
   
   /**
    * Read by the price, area and rate-conversion methods; true selects lb, acres and tons, false
    * selects kg, hectares and Mg.
    */
   public static boolean EnglishUnits;
   
   /**
    * When false, the rate methods scale P and K between oxide (P2O5, K2O) and elemental amounts.
    */
   public static boolean OxideForm;
   
   public static double ConvertLBperA2KGperHa        = 1.12;
   public static double Convert1000gal2cubicMeter    = 3.78;
   public static double ConvertTon2Mg                = .907;
   public static double haPerAcre                    = 0.405;
   
   public static double areaField = 50.0;
   public static double mPrice = 5.0;
   public static double limePrice = 20.0;
   
   /**
    * limePrice is per ton, so 20 per ton reads as about 22.05 per Mg in metric; setLimePrice
    * applies the inverse.
    */
   public static double getLimePrice(){
      return EnglishUnits ? limePrice
         : limePrice/ConvertTon2Mg;
   }
   
   public static void setLimePrice(double lPrice){
      if (EnglishUnits)
         limePrice = lPrice;
      else
         limePrice = lPrice*ConvertTon2Mg;
   }
   
   /**
    * Relies on SoilTestInterpretation.c being set; the stored per-lb price is divided by that
    * crop's metric ratio.
    */
   public static double getMarketPrice(){
      return EnglishUnits ? mPrice
         : mPrice/SoilTestInterpretation.c.getMetricAmtPerEnglishAmt();
   }
   
   public static void setMarketPrice(double price){
      if (EnglishUnits)
         mPrice = price;
      else
         mPrice = price*SoilTestInterpretation.c.getMetricAmtPerEnglishAmt();
   }
       
   public static double getAreaField(){
      return EnglishUnits ? areaField
         : areaField*haPerAcre;
   }
   
   /**
    * Stores the acre figure for a hectare value without consulting EnglishUnits.
    */
   public static void convertToAcres(double newAreaField){
      areaField = newAreaField/haPerAcre;
   }
   public static void convertToHectares(double newAreaField){
      areaField = newAreaField*haPerAcre;
   }
   
   public static void setAreaField(double area){
      if (EnglishUnits)
         areaField = area;
      else
         areaField = area/haPerAcre;
   }
   
   public static double convertConcentration4Form(double reqRate, 
      boolean oxide, boolean englishUnits, String element){
      return convertConcentration4Form(new Double(reqRate), oxide, englishUnits, element).doubleValue();
   }
   
   /**
    * Oxide metric requests use the elemental factors and elemental English requests use their
    * reciprocals. Other combinations and other element strings leave the rate unchanged. Unboxing
    * a null reqRate throws NullPointerException.
    */
   public static Double convertConcentration4Form(Double reqRate, 
      boolean oxide, boolean englishUnits, String element){
      double r = 1.0;
      if (oxide){
         if (englishUnits)
            r = 1.0;
         else if (element.equals("P"))
            r = 0.437;   // 2.2883
         else if (element.equals("K"))
            r = 0.830;   // 1.2048
         }
      else{
         if (englishUnits){
            if (element.equals("P"))
               r = 2.2883295194508009;
            if (element.equals("K"))
               r = 1.2048192771084338;
            }
         else
            r = 1.0;      
         }
      return reqRate*r;
   }
   
   public static double convertAppRateToMetric(double rate){
      return rate*ConvertLBperA2KGperHa;
   }
   public static double convertAppRateFromMetric(double rate){
      return rate/ConvertLBperA2KGperHa;
   }
   
   /**
    * Inverts convert4SelectedRateUnits for non-garden crops: 56 kg/ha of elemental P becomes 56
    * times 2.2883 divided by 1.12, about 114.4 lb/A P2O5.
    */
   public static double convertFromSelectedUnits(double d, String element){
      double x = 1;
      if (!OxideForm){
         if (element.equals("N"))
            x = 1.0;
         else if (element.equals("P"))
            x = 2.2883295194508009;
         else if (element.equals("K"))
            x = 1.2048192771084338;
         }
      return d*(EnglishUnits ? x : x/ConvertLBperA2KGperHa);
   }
   
   /**
    * Input is lb/A of oxide nutrient; example: 100 lb/A P2O5 shown as elemental metric is 0.437
    * times 112, about 48.9 kg/ha.
    */
   public static double convert4SelectedRateUnits(double d, String element){
      double x = 1;
      if (!OxideForm){
         if (element.equals("N"))
            x = 1.0;
         else if (element.equals("P"))
            x = 0.437;
         else if (element.equals("K"))
            x = 0.830;
         }
      // Garden and Lawn selections use 4.89 in place of 1.12 for metric output, so the same 100
      // becomes about 213.7.
      if (SoilTestInterpretation.chCrops.getSelectedItem().equals("Garden") 
         || SoilTestInterpretation.chCrops.getSelectedItem().equals("Lawn"))
         return x*(EnglishUnits ? d : d*4.89);   
      else
         return x*(EnglishUnits ? d : d*ConvertLBperA2KGperHa);   
   }
   /**
    * The oxide factor applies for every unit, while unit picks the metric scale. For example, 10
    * thousand-gallon per acre in cu.meter is 10 times 3.78 over 1000 over 0.405, about 0.093.
    */
   public static double convert4SelectedBigRateUnits(double d, String element, String unit){
      double x = 1;
      if (!OxideForm){
         if (element.equals("N"))
            x = 1.0;
         else if (element.equals("P"))
            x = 0.437;
         else if (element.equals("K"))
            x = 0.830;
         }   
      double rate = 0;
      if (unit.equals("Mg"))
         rate = x*(EnglishUnits ? d : d*2.24);
      else if (unit.equals("cu.meter"))
         rate = x*(EnglishUnits ? d : d*Convert1000gal2cubicMeter/1000/haPerAcre);   
      else if (unit.equals("l"))
         rate = x*(EnglishUnits ? d : d*.0407);   
      else
         rate = x*(EnglishUnits ? d : d*ConvertLBperA2KGperHa);
      return rate;
   }
   
   /**
    * Finds the first segment whose ends bracket xVal in either order, so ascending and descending
    * tables both work. With no bracketing segment it extrapolates along the last one. Example: x
    * {0,10,20}, y {100,50,0}, xVal 15 gives 25. Tables need at least two points.
    */
   public static double linearInterpolate(double xVal, double[] x, double[] y){
      int i = 1;
      while (i < x.length && !(x[i] <= xVal && xVal <= x[i-1]) 
         && !(x[i] >= xVal && xVal >= x[i-1]))
         i++;
      if (i == x.length)
         i--;
      return y[i-1] + (xVal - x[i-1])*(y[i] - y[i-1])/(x[i] - x[i-1]);
   }
   
   public static String formatDouble(double r, int decPlaces, int strLen){
		for (int i = 0; i < decPlaces; i++)
			r *= 10.0;
		// Adding 0.5 before the long cast rounds the scaled magnitude half up, e.g. -3.14159 at
		// two places becomes 314 and then -3.14.
		String s = String.valueOf((long)(Math.abs(r)+0.5));
		// Left-pads with zeros so at least one integer digit remains, e.g. 0.05 at two places
		// gives "5" then "005", printed 0.05.
		while (s.length() <= decPlaces){
			s = "0" + s;
			}
		String intPart = s.substring(0,s.length()-decPlaces);
		if (intPart.length() == 0)
			intPart = intPart + "0";
		String fracPart = s.substring(s.length()-decPlaces);
		String sign;
		// The sign comes from the unrounded scaled value, so -0.004 at two places prints -0.00.
		if (r < 0.0)
			sign = "-";
		else
			sign = "";
		if (decPlaces > 0)
			s = sign + intPart + "." + fracPart;
		else
			s = sign + intPart;
		// Pads on the left to strLen, but longer results are returned without truncation.
		while (s.length() < strLen)
			s = " " + s;
		return s;
   }
   public static String formatDouble(double r, int decPlaces, int strLen, String formatType){
      String retStr;
      // Convert a double precision number into a string
      // for display.  
      // at each step reduce number to fit resolution
      int powDec = 0;
      double r0 = r;
      double round = 0.5*Math.pow(10,-decPlaces);
      // Normalizes the mantissa into 1 to 10 and counts the decimal shifts. Example: 0.00456 with
      // two places takes three multiplications and prints 4.56E-003.
      if (formatType.equals("E") || formatType.equals("e")){
         String ePwr = "+";
         double mag = Math.abs(r);
         if (mag > 0){
            if (mag >= 1.0){
               while (mag >= 10.0){
                  mag /= 10.0;
                  r /= 10.0;
                  powDec++;
                  }
               // If rounding would carry the mantissa to 10, it shifts once more, so 9.996 at two
               // places becomes 1.00E+001.
               if (mag + round >= 10.0){
                  r /= 10.0;
                  powDec++;
                  }
               }
            else{
               while (mag < 1.0){
                  ePwr = "-";
                  mag *= 10.0;
                  r *= 10.0;
                  powDec++;
                  }
               if (mag + round >= 10.0){
                  r /= 10.0;
                  powDec--;
                  }
               }
            }
         // A small value that rounds up to 1 can end with zero shifts, and then the exponent sign
         // is reset to plus.
         if (powDec == 0)
            ePwr = "+";
         String ePwrTmp = "000" + powDec;
         String ePwrDigits = ePwrTmp.substring(ePwrTmp.length()-3);
         // The mantissa is formatted with strLen equal to decPlaces, so it gets no padding; the
         // whole string is padded afterwards.
         retStr = formatDouble(r,decPlaces,decPlaces) + formatType + ePwr + ePwrDigits;
         while (retStr.length() < strLen)
            retStr = " " + retStr;
         }
      else
         retStr = formatDouble(r,decPlaces,strLen);
      return retStr;
      }

   public static void drawBorder(Rectangle rect, int width, Graphics g){
      // Draws width nested rectangles, the innermost on rect and each further one a pixel outward,
      // e.g. width 3 reaches two pixels outside.
      for (int i = -width + 1; i <= 0; i++){   
         g.drawRect(rect.x + i, rect.y + i, rect.width - 2*i, rect.height - 2*i);
         }
   }
   public static void drawTicMarksOnX(double minX, double maxX, int axis_Min, int axis_Max,
      int numMarks, int decPlaces, int strLen, int tickLength, 
      FontMetrics fm, Rectangle rect, Graphics g){

      int[] xInt = new int[2];
      double[] xLoc = new double[2];
      String mark;
      // numMarks intervals give numMarks + 1 evenly spaced ticks, including both minX and maxX.
      double incX = (maxX - minX)/numMarks;
      for (int i = 0; i <= numMarks; i++){
         xLoc[0] = minX + (i*incX);
			// Uses the same 10-pixel insets as plotXY, so ticks line up with plotted points.
			scaleX(xLoc, minX, maxX, 1, xInt, 
				rect.width - 20, rect.x + 10, axis_Min, axis_Max);
         g.drawLine(xInt[0],rect.y + rect.height, xInt[0],rect.y + rect.height - tickLength);
         g.drawLine(xInt[0],rect.y, xInt[0],rect.y + tickLength);
         mark = Tools.formatDouble(xLoc[0], decPlaces, strLen);
         // Labels are centred on the tick and drawn 5 pixels above the rectangle's top edge.
         g.drawString(mark, xInt[0] - fm.stringWidth(mark)/2, rect.y - 5);
         }
   }

   public static void drawTicMarksOnY(double minY, double maxY, int axis_Min, int axis_Max,
      int numMarks, int decPlaces, int strLen, int tickLength, 
      FontMetrics fm, Rectangle rect, Graphics g){
      int[] yInt = new int[2];
      double[] yLoc = new double[2];
      String mark;
      double incY = (maxY - minY)/numMarks;
      for (int i = 0; i <= numMarks; i++){
         yLoc[0] = minY + (i*incY);
         // Uses the full rect height and top as plotXY does; labels end 3 pixels left of the
         // rectangle.
         scaleY(yLoc, minY, maxY, 1, yInt, rect.height, rect.y, axis_Min, axis_Max);
         g.drawLine(rect.x,yInt[0], rect.x + tickLength,yInt[0]);
         g.drawLine(rect.x + rect.width,yInt[0], rect.x + rect.width - tickLength,yInt[0]);
         mark = Tools.formatDouble(yLoc[0], decPlaces, strLen);
         g.drawString(mark, rect.x - fm.stringWidth(mark) - 3, yInt[0] + 4);
         }
   }

	public static void drawVerticalDashedLine(double locX, double minX, double maxX, int axis_Min, int axis_Max,
		Rectangle rect, Graphics g){
		int[] xInt = new int[2];
		double[] xLoc = new double[2];
      xLoc[0] = locX;
      scaleX(xLoc, minX, maxX, 1, xInt, rect.width, rect.x, axis_Min, axis_Max);
		// draw dashed line
      int lineInc = Math.max(1, rect.height/40);
      for (int i = rect.y + lineInc/2; i <= rect.y + rect.height; i += 2*lineInc){
         g.drawLine(xInt[0],i,xInt[0],i + lineInc);
			}
		}
	public static void drawHorizontalDashedLine(double locY, double minY, double maxY, int axis_Min, int axis_Max,
		Rectangle rect, Graphics g){
		int[] yInt = new int[2];
		double[] yLoc = new double[2];
      yLoc[0] = locY;
      scaleY(yLoc, minY, maxY, 1, yInt, rect.height, rect.y, axis_Min, axis_Max);
		// draw dashed line
      int lineInc = Math.max(1, rect.width/50);
      for (int i = rect.x + lineInc/2; i <= rect.x + rect.width; i += 2*lineInc){
         g.drawLine(i,yInt[0],i + lineInc,yInt[0]);
			}
		}

	public static void plotXY(int numXY, double[] xData, double[] yData,
		double minX, double maxX,
		double minY, double maxY, 
		int axis_Min_X, int axis_Max_X,
		int axis_Min_Y, int axis_Max_Y, 
		Rectangle rect, Graphics g){
		// numXY is the number of line segments; numXY + 1 points are plotted
		int[] xInt = new int[numXY + 1];
		int[] yInt = new int[numXY + 1];
		scaleX(xData, minX, maxX, numXY  + 1, xInt, rect.width - 20, rect.x + 10, 
			axis_Min_X, axis_Max_X);
		scaleY(yData, minY, maxY, numXY  + 1, yInt, rect.height, 
			rect.y, axis_Min_Y, axis_Max_Y);
		//  clip stuff at baselines and draw data
		g.clipRect(rect.x,rect.y,rect.width,rect.height);
		for (int i = 0; i < numXY; i++){
			g.drawLine(xInt[i],yInt[i],xInt[i+1],yInt[i+1]);
			}
		}

	public static void scaleX(double[] x, double min, double max, int numPts, int[] xScaled,
		int width, int border,		
		int axisOffsetStart, int axisOffsetEnd){
		// Example: width 200, border 10 and offsets 20 and 10 give a 170-pixel span from 30, so 50
		// on a 0 to 100 axis lands at 115.
		int realWidth = width - axisOffsetStart - axisOffsetEnd;
		int x0 = border + axisOffsetStart;
		for (int i = 0; i < numPts; i++){
			// The cast truncates toward zero.
			xScaled[i] = (int)((x[i] - min)/(max - min)*realWidth) + x0;
			}
		}
	public static void scaleY(double[] y, double min, double max, int numPts, int[] yScaled,
		int height, int border, 
		int axisOffsetStart, int axisOffsetEnd){
		// yScaled goes from top to bottom because of 2d graphics coordinate system
		int realHeight = height - axisOffsetStart - axisOffsetEnd;
		int y0 = border + axisOffsetStart;
		for (int i = 0; i < numPts; i++){
			// Subtracting from max inverts the axis so max maps to y0 at the top and min to y0 +
			// realHeight.
			yScaled[i] = (int)((max - y[i])/(max - min)*realHeight) + y0;
			}
		}


}
