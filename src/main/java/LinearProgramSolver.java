import javax.swing.JOptionPane;

/**
*
*  Provides a general object for solving a linear program using the
*  Simplex method.
*
*
*/
public class LinearProgramSolver {
  
  //exit codes
  public int exitCode;


  //problem variables
  int nSources = 0;           //the number of sources
  int nVariables;             //the number of variables (including slack)
  int nArtificialVariables = 3;  //the number of artificial variables
  int nEquations = 3;            //the number of equations
  int nColumns;               //the number of columns in the tableau
  /**
   * Field initializers run in declaration order, so nArtificialVariables and nEquations must stay
   * above this line. With 3 and 3 this gives 5 rows: N, P, K, cost and auxiliary.
   */
  int nRows = (nArtificialVariables > 0) ? nEquations+2 : nEquations+1; 
                              //the number of rows in the tableau
  int basicVariable[] = new int[nEquations];         //the basic variable of each equation
  double solution[];           //the solution of the system
  double tableau[][];          //the coefficient array

  double minN;
  double minP;
  double minK;


/**
*
*	Allocates all the structures needed for the LP program.
*
* @param src the fertilizer sources
* @param minN the minimum N required to be applied
* @param minP the minimum P required to be applied
* @param minK the minimum K required to be applied
* @param sourceList List of sources to use (is ordered)
*
*/
public LinearProgramSolver( NutrientSource[] src, double minN, double minP, double minK, int[] sourceList) {

  //non-optimal exit code (may be set otherwise later)
  exitCode = 5;

  // sourceList holds indexes into src. Its order fixes the column order and which source receives
  // each amount.
  nSources = sourceList.length;

  nVariables = nSources+3;
  // Columns are the sources, then one surplus per nutrient, then one artificial per nutrient, then
  // the RHS. With 2 sources that is 5 variables and 9 columns.
  nColumns = nVariables + nArtificialVariables + 1;
  solution = new double[ nVariables ];   //array for final answers
  tableau = new double[nRows][nColumns];

  this.minN = minN;
  this.minP = minP;
  this.minK = minK;

  //clear tableau to zeros
  for( int i=0; i<(nRows); i++ ) 
    for( int j=0; j<( nColumns ); j++ )
      tableau[i][j] = 0;
      
  //build initial tableau
  
  //populate the nutrient equations, the cost row and the auxiliary row
  for(int i=0; i< nSources; i++) {
    tableau[0][i]= src[sourceList[i]].getNcontentYear1( );
    tableau[1][i]= src[sourceList[i]].getPcontentYear1( );
    tableau[2][i]= src[sourceList[i]].getKcontentYear1( );
    // The cost row is updated by every pivot in phase one, so phase two begins from current
    // reduced costs.
    tableau[3][i] = src[sourceList[i]].getUnitCost();
      if(nArtificialVariables > 0)
          tableau[4][i] = 0;
  }
  
  //slack variables
  for(int i=0; i< nEquations; i++) {   //for each nutrient we have one slack var
      // The -1 surplus makes each row read content >= minimum. The artificial column supplies the
      // +1 for the starting basis.
      tableau[i][i+nSources]= (-1);
      
      //artificial variable for each constraint
      tableau[i][i+nSources+3]= 1;
      
      //populate bottom row with artificial variable
      if (nArtificialVariables > 0) {
          tableau[4][i+nSources+3]= 1;
      }
    }
  
  //right-hand side
  tableau[0][nColumns-1]= minN;
  tableau[1][nColumns-1]= minP;
  tableau[2][nColumns-1]= minK;
     

  //fill in the basic variables
  for( int i=0; i < nEquations; i++ )
    basicVariable[ i ] = nColumns-1-nArtificialVariables+i;

  //solve the system
  try{
    // The starting basis is the three artificial columns, nColumns-4 to nColumns-2 (5, 6 and 7
    // with 2 sources).
    exitCode =  simplex(nVariables, //number of problem variables
                             nArtificialVariables, //number of artificialVariables
                             nEquations,     //number of equations
                             basicVariable,  //array of basic variables (one per eq)
                             tableau,        //the coeff. array
                             solution );   //the solution


  }
  catch(PivotException e) {   //a pivot exception occured
    System.out.println( "Pivot Exception: " + e.getMessage() );
    JOptionPane.showMessageDialog(null, e.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
    exitCode = DivideByZeroError;
  }
  catch (LPException e) { //the LP is unbounded or infeasible
    System.out.println( "LPException: " + e.getMessage() );
    JOptionPane.showMessageDialog(null, e.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
    // Infeasible and unbounded programs both arrive as LPException and are both reported as
    // Unbounded.
    exitCode = Unbounded;
  }

  //if all is well, store the solution
  if(exitCode == Success)    {
    // Only the first nSources entries are application amounts; the rest are surplus values.
    for( int i=0; i<nSources; i++ ) {
      src[sourceList[i]].setApplAmount(solution[ i ]);
    }
  }
}


/**
*
* Simplex method for Linear Programming.
*
* @param numVariables number of variables 
*                     (including slack) in the program
* @param numArtificial number of artificial columns
* @param numEquations number of constraints in the program
* @param basis the basic variable of each equation
* @param table the tableau
* @param solution the solution vector
*
*
* @return exit code: Success when an optimal solution is found
*
*/
public int simplex( int numVariables,     //number of problem variables
                     int numArtificial,    //number of artificial variables
                     int numEquations,     //number of problem equations
                     int basis[],          //vector of basic variables 
                     double table[][],     //the Tableau
                     double solution[] )   //vector of Solutions
                                      throws LPException,
                                             PivotException {

  int numCols = numVariables + numArtificial + 1; //cols in tableau
  // This must match the fields nRows and nColumns, because pivot loops over those fields rather
  // than the array bounds.
  int numRows = (numArtificial > 0) ? numEquations+2 : numEquations+1;

  int rhsCol = numCols - 1;         //right-hand-side column of the tableau
  int objRow = numEquations;        //objective row of the tableau
  int auxRow = numRows - 1;
  
  int enteringCol = 0;          //entering variable column

  int pivotRow = objRow;

  boolean done = false;               //main loop
  boolean firstRatio;                 //ratio test
  int exitCode = OK;

  
        //set up the solution vector
  for( int i=0; i < numVariables; i++)
    solution[ i ] = 0.0;

  double ratio=0;
  double checkTemp = 0;


  //artificial problem so perform temporary adjustment
  if (numArtificial > 0) {
    // Phase one setup. Subtracting every constraint row from the auxiliary row zeroes its
    // artificial columns (1 - 1) and leaves minus the column sums elsewhere, so its RHS becomes
    // -(minN + minP + minK). This must run before the loop reads auxRow.
    for(int j=0; j<numCols; j++){ //subtract all constraint rows from auxRow
      for(int i=0; i<numEquations; i++)   {
        table[auxRow][j] -= table[i][j];
      }
    }
    pivotRow = auxRow;    //set pivot row to auxRow in first iteration
  }

  //main loop
  while( !done ) {

    //find the column of the entering variable
    double minC = table[pivotRow][0];    //minimum column element
    // Only columns below numVariables are scanned, so artificial columns never re-enter the basis.
    // Starting at column 0 with a strict "<" makes ties keep the lowest column, which relies on
    // enteringCol being reset to 0 at the end of each pass.
    for( int i=1; i<numVariables; i++)
    {
      if( table[pivotRow][i] < minC ) {   //new minimum
          minC = table[pivotRow][i];           //choose new minC
          enteringCol = i;                     //col with min element
      }
    }
      
    //check for exit (if auxRow is zero, we can move to objRow)
    if(minC < 0.0) { //entering variable is negative so still in loop
      
      //Check for unbounded solution
      if (pivotRow == objRow) {
        // Checked only in phase two, because in phase one the auxiliary objective cannot go below
        // zero.
        boolean unbounded = true;
        for( int i = 0; i < numEquations; i++ )
        if( table[ i ][enteringCol] > 0.0 )
          unbounded = false;
        
        if( unbounded ) {
          exitCode = Unbounded;
          throw new LPException( "The solution is unbounded." );
        }
      }
        
      //if min exist perform ratio test to find leaving variable
      int rowOfMin = 0;
      firstRatio = true;    //mark first time through the ratio test
      // Ratio test over rows with a positive entry in the entering column. The smallest
      // RHS/coefficient ratio keeps every RHS non-negative, and ties keep the first row. minC is
      // reused here to hold the smallest ratio.
      for( int i=0; i<numEquations; i++ ) {
        if( table[i][enteringCol] > 0.0 ) {
          ratio = table[ i ][rhsCol] / table[i][enteringCol];
          if( firstRatio ) {    //case for 1st ratio
            firstRatio = false;   //set 1st ratio flag to false
            rowOfMin = i;         //set row of minimum
            minC = ratio;         //set minimum
          }   
          else {    //just see if any ratio is less than previous minimum
            if( ratio < minC ) {
              rowOfMin = i;       //set row of minimum
              minC = ratio;       //set minimum
            }
          }
        }
      }
        
      //set the entering basic variable position 
      basis[rowOfMin] = enteringCol;

      //perform a pivot operation
      pivot( table, rowOfMin, enteringCol );
    }

    //adjust our program if objRow is still zero, but artificial bfvs remain
    else {   //(also happens when pivotRow is objRow)
      // With no negative entry in the objective row the cost is minimal. Each equation's RHS is
      // the value of its basic variable, and every nonbasic variable stays 0.
      if (pivotRow == objRow) {
        //we have reached an optimal solution
        //populate the solution array
        for( int i=0; i<numEquations; i++ )
          solution[ basis[i] ] = table[ i ][rhsCol];
        
        done = true;
        exitCode = Success;
      }

      //we have removed all artificial bfvs, now in correct objRow
      else{
        int checkEps = 0;

        //check the RHS of artificial column
        checkTemp = table[pivotRow][rhsCol];
        // A nonzero auxiliary RHS, once no column can improve it, means the artificial variables
        // cannot all reach zero, so the minimums cannot be met. The EssentiallyZero allowance
        // absorbs rounding.
        if(Math.abs(checkTemp) > EssentiallyZero){   //dont check against zero
          throw new LPException( "No feasible solution can be found.\nBe sure a source for each nutrient is selected.");
        }
        else {  //still zero so allow using non-artificial columns
          checkEps = 1;
        }       

        //once no artificial variable is basic, continue searching in objRow
        if(checkEps == 1)     {
          // An artificial column (index numVariables or above) still basic here stands at zero. It
          // leaves on a nonzero entry of its row, its surplus column at least, which keeps every
          // RHS. Phase two then starts.
          for(int i=0; i<numEquations; i++){
            for(int j=0; j<numVariables && basis[i] >= numVariables; j++)
              if(Math.abs(table[i][j]) >= EssentiallyZero) {
                pivot(table, i, j);
                basis[i] = j;
              }
          }     

          //be sure to use correct objRow
          pivotRow = objRow;
        }
      }
        
    }

    //reset minimum entering column for additional loop eval
    enteringCol = 0;

  } //end of while done
  
  return exitCode;
}


/** 
*  Pivot the problem about the given row/col.
*
*  @param table the Tableau
*  @param pivotRow row to pivot about
*  @param pivotCol column to pivot about
*
*/
int pivot( double table[][],     //the Tableau
            int pivotRow,         //row leaving basis
            int pivotCol )        //column entering basis
                          throws PivotException {

  // Every failure throws, so the method returns 0 whenever it returns.
  int retcode = 0;              //OK return code value

  //check row and column limits
  if( pivotRow < 0 || pivotRow >= nRows ) {
    retcode = RowOutOfRange;
    throw new PivotException( "Row "+pivotRow+" does not exist." );
  }
  if( pivotCol < 0 || pivotCol >= nColumns ) {
    retcode = ColumnOutOfRange;
    throw new PivotException( "Column "+pivotCol+" does not exist" );
  }

  //check for divide by zero
  if( Math.abs( table[ pivotRow ][ pivotCol ] ) < EssentiallyZero ) {
    // Magnitudes under EssentiallyZero, such as 5e-11, count as zero.
    retcode = DivideByZeroError;
    throw new PivotException( "Element at row "+pivotRow+" and column "+
                               pivotCol+" is zero.\n"+
                               "Cannot pivot on this element." );
  }

  //perform the pivot on table[ pivotRow ][ pivotCol ]
  double tmp = 1.0 / table[ pivotRow ][ pivotCol ];   
  // The pivot row is scaled first so its pivot element becomes 1. The elimination below subtracts
  // multiples of this scaled row.
  for( int j=0; j<nColumns; j++ )
    table[ pivotRow ][ j ] *= tmp;
  for( int i=0; i<nRows; i++ ) {
    if( i != pivotRow ) {
      // The factor is read before the row changes. This leaves 0 in the pivot column of every
      // other row, including the cost and auxiliary rows.
      tmp = table[ i ][ pivotCol ];
      for( int j=0; j<nColumns; j++ )
        table[ i ][ j ] -= ( tmp * table[ pivotRow ][ j ] );
    } 
  }
  
  //clear out essentially zero values
  for( int i=0; i < nRows; i++ )
    for( int j=0; j < nColumns; j++ )
      if( Math.abs( table[ i ][ j ] ) < EssentiallyZero )
        table[ i ][ j ] = 0.0; 

  return retcode;
}

	 //debug printing of A
   void printA(double a[][]) {

  // Uses the fields nRows and nColumns, not the size of a.
  int numRows = nRows;
   
    String rowlabel = "";
    for( int i=0; i<numRows; i++ ) {
      rowlabel = i + "\t";
      for ( int j = 0; j<nColumns; j++ ) {
          rowlabel = rowlabel + a[i][j] + "\t" ;
      }            
        System.out.println(rowlabel);
    }
      System.out.println();
   }

/**  Exception class for the LP.
 */
class LPException extends Exception {

  public LPException() { 
    super(); 
  }
  
  public LPException(String s) { 
    super(s); 
  }

}

/** Exception class for pivot operations in the LP.
 */
class PivotException extends Exception {

  public PivotException() { 
    super(); 
  }

  public PivotException(String s) { 
    super(s); 
  }
  
}

  /**
   * Negative codes are failures, Success is 0, and OK (1) marks a run still in progress. The
   * constructor's starting 5 marks that no optimum has been found yet.
   */
  static int RowOutOfRange = -1;
  static int ColumnOutOfRange = -2;
  static int DivideByZeroError = -3;
  static int Success = 0;
  static int OK = 1;
  static int Unbounded = -4;
  static double EssentiallyZero = 1.0e-10;

}
