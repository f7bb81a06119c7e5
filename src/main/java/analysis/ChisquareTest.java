/*
 * Runs a chi-square test in an AWT window, either for independence on a contingency table or for
 * observed against expected frequencies. "Creat Table" reads the column and row counts and shows
 * that part of a fixed 6 by 8 grid of text fields. "Compute" reads the grid, builds the chi-square
 * sum and degrees of freedom, and passes them to probChi for the p value. The radio buttons set
 * the shared ind flag, which changes both the column headers and the formula, so the table should
 * be created again after a mode change before computing.
 */
package analysis;

import RVLS.Utility;
import RVLS.closeableFrame;
import RVLS.message;
import RVLS.zdist;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

public class ChisquareTest extends closeableFrame
{
    
    private  CheckboxGroup checkboxGroup1 = new CheckboxGroup();
    private  Checkbox checkbox1 = new Checkbox();
    private  Checkbox checkbox2 = new Checkbox();
    private  Label label1 = new Label();
    private  TextField textField1 = new TextField();
    private  Label label2 = new Label();
    private  TextField textField2 = new TextField();
    private  Button button1 = new Button();
    private  Button button2 = new Button();
    /**
     * Header labels for the fixed grid, eight row numbers and six column headers; only the first
     * row and column entries are shown for the current table.
     */
    private  Label [] labelTRow= new Label [8], labelTColumn= new Label [6];
    /**
     * Result labels indexed [statistic][part]: the first index picks chi square, df or p across
     * the window, and the second puts the caption at index 0 above the value at index 1.
     */
    private  Label[][] result= new Label[3][2];
    /**
     * Grid cells indexed [column][row], placed at x 40+60*column and y 150+20*row, which lines
     * them up under the header labels.
     */
    private  TextField[][] textFieldT = new TextField[6][8];
    /**
     * True while the independence test is selected; it decides the header text and which branch of
     * the Compute handler runs.
     */
    private boolean ind=true;
    /**
     * Column and row hold the table size from the last accepted "Creat Table" press and stay 0
     * until then; df holds the last computed degrees of freedom.
     */
    int column, row, df;
    /**
     * Last computed statistic and its probability, read when the result labels are filled.
     */
    double chi, p;
    
   	public  ChisquareTest(){
		
		setTitle("Chi-square Test");
        setLayout(null);
        setVisible(false);
        setSize(410,400);
		setFont(new Font("SansSerif", Font.PLAIN, 12));
        checkbox1.setCheckboxGroup(checkboxGroup1);
        checkbox1.setLabel("Test of independence (Contingency Table)");
        checkbox1.setBounds(new Rectangle(35, 30, 330, 20));
        checkbox1.setState(true);
        checkbox1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                checkbox1_itemStateChanged(e);
            }
        });
        this.setBackground(Color.white);
        this.setLayout(null);
        checkbox2.setCheckboxGroup(checkboxGroup1);
        checkbox2.setLabel("Test of deviation from theoretical frequency");
        checkbox2.setBounds(new Rectangle(35, 50, 330, 20));
        checkbox2.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                checkbox2_itemStateChanged(e);
            }
        });
        label1.setText("Number of column:");
        label1.setBounds(new Rectangle(15, 75, 120, 20));
        textField1.setText(" ");
        textField1.setBounds(new Rectangle(135, 75, 50, 20));    
       	label2.setText("Number of rows:");
        label2.setBounds(new Rectangle(15, 95, 120, 20));
        textField2.setText(" ");
        textField2.setBounds(new Rectangle(135, 95, 50, 20));
        button1.setLabel("Creat Table");
        button1.setBounds(new Rectangle(225, 85, 150, 25));
        button1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                button1_actionPerformed(e);
            }
        });
        for (int i=0; i<6; i++){
        	labelTColumn[i]= new Label(""+ (i+1));
        	labelTColumn[i].setBounds(40+60*i, 130, 60, 20); 
        	labelTColumn[i].setAlignment(Label.CENTER);
        	labelTColumn[i].setVisible(false);
        	add(labelTColumn[i]);
        }	
        for (int i=0; i<8; i++){
        	labelTRow[i]= new Label(""+ (i+1));
        	labelTRow[i].setBounds(0, 150+20*i, 40, 20); 
        	labelTRow[i].setAlignment(Label.CENTER);
        	labelTRow[i].setVisible(false);
        	add(labelTRow[i]);
        }	
        for (int i=0; i<6; i++)
        	for (int j=0; j<8; j++){
        		textFieldT[i][j]= new TextField();
        		textFieldT[i][j].setBounds(40+60*i, 150+20*j, 60, 20); 
        		textFieldT[i][j].setVisible(false);
	        	add(textFieldT[i][j]);	
        	}
        button2.setLabel("Compute");
        button2.setBounds(new Rectangle(25, 330, 150, 25));    
        button2.setVisible(false);
        button2.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(ActionEvent e) {
                button2_actionPerformed(e);
            }    
        });
        
     // Builds the three captions at index 0 and empty value labels at index 1; all stay hidden
     // until a computation finishes.
     for (int i=0; i<3; i++)
     	for (int j=0; j<2; j++)
     	{
     		if (j==0&&i==0) result[i][j]= new Label ("Chi Square");
   			else if (j==0&&i==1) result[i][j]= new Label ("df");
   			else if (j==0&&i==2) result[i][j]= new Label ("p");
   			else result[i][j]= new Label ("");
     		if (i==0) result[i][j].setBounds(210, 320+20*j, 75, 20);
     		else result[i][j].setBounds(285+60*(i-1), 320+20*j, 60, 20);
     		result[i][j].setVisible(false);
     		result[i][j].setAlignment(Label.CENTER);
     		add(result[i][j]);
     	}
        add(checkbox1, null);
        add(checkbox2, null);
        add(label1, null);
        add(textField1, null);
        add(label2, null);
        add(textField2, null);
        add(button1, null);
        add(button2, null);        
	}
 	/**
 	 * Parses both size fields, and any non-integer text falls to the catch and shows a prompt;
 	 * sizes of zero or below pass the check and simply show no cells.
 	 */
 	void button1_actionPerformed(ActionEvent e) {
 		try
 		{
 			int newColumn=Integer.valueOf(textField1.getText().trim()).intValue();
			int newRow=Integer.valueOf(textField2.getText().trim()).intValue();
			// The grid holds at most 6 columns and 8 rows, so larger sizes are refused before any
			// array is indexed, and a refused size leaves the table in use as it was.
			if (newColumn>6||newRow>8) 
			{
				message m= new message ("The maximum column is 6 and maximum row is 8.");
     			m.show();
	 			return;
	 		}
			column=newColumn;
			row=newRow;
			// The whole grid is passed over so that cells and labels left from a larger table are
			// hidden.
			for (int i=0; i<6; i++)
			{
				// In the frequency mode the first column is headed Exp and every later one Obs,
				// although only the first two are read by Compute.
				if (ind) labelTColumn[i].setText(""+(i+1));
				else if (i==0) labelTColumn[i].setText("Exp");
				else labelTColumn[i].setText("Obs");
				labelTColumn[i].setVisible(i<column);
			}
			for (int i=0; i<8; i++)
				labelTRow[i].setVisible(i<row);
			for (int i=0; i<6; i++)
        		for (int j=0; j<8; j++)
        		{
        			textFieldT[i][j].setVisible(i<column&&j<row);
	        		// White backgrounds clear the grey marks left by an earlier computation.
	        		textFieldT[i][j].setBackground(Color.white);	
        		}
        	button2.setVisible( true);
 		}
 		catch (Exception ee){
 			message m= new message ("Please enter integer values for column and row in your Chi-square table.");
     			m.show();
 		}			
 	}
 	/**
 	 * Selecting the independence test re-enables the column field and hides old results; the size
 	 * already stored in column and row is kept until the table is created again.
 	 */
 	void checkbox1_itemStateChanged(ItemEvent e) 
 	{
 		if (checkbox1.getState())
 		{
 			textField1.setEnabled( true);
 			for (int i=0; i<column; i++)
        		labelTColumn[i].setText(""+(i+1));
        	ind=true;	
        	for (int i=0; i<3; i++)
     			for (int j=0; j<2; j++)
     				result[i][j].setVisible(false);
     		for (int i=0; i<column; i++)
        		for (int j=0; j<row; j++)
	        		textFieldT[i][j].setBackground(Color.white);	
 		}
 	}
 	void checkbox2_itemStateChanged(ItemEvent e) 
 	{
		if (checkbox2.getState())
 		{
 			// Forces the column field to 2, but the column field is only read when "Creat Table"
 			// is pressed, so the shown grid keeps its old width until then.
 			textField1.setText("2");
 			textField1.setEnabled( false);
 			labelTColumn[0].setText("Exp");
 			labelTColumn[1].setText("Obs");
 			for (int i=2; i<6; i++)
 				labelTColumn[i].setVisible(false);
 			ind=false;
 			for (int i=0; i<3; i++)
     			for (int j=0; j<2; j++)
     				result[i][j].setVisible(false);
 			for (int i=0; i<column; i++)
        		for (int j=0; j<row; j++)
	        		textFieldT[i][j].setBackground(Color.white);		    				
 		}
 	}
 	
 	/**
 	 * Fills chi and df by the formula of the current mode, then gets p from probChi and shows all
 	 * three results.
 	 */
 	void button2_actionPerformed(ActionEvent e) {
 		if (ind)
 		{
 			int validRow=0, validColumn=0;
 			// The table is the block that runs right from the first cell and down from the first
 			// cell until a blank is met, so a blank in the first row or column cuts off everything
 			// beyond it.
 			for (int i=0; i<column&&!(textFieldT[i][0].getText().trim()).equals(""); i++)
 				validColumn++;		
 			for (int j=0; j<row&&!(textFieldT[0][j].getText().trim()).equals(""); j++)
 				validRow++;
 			System.out.println("validColumn="+validColumn+", validRow="+validRow);		
			double[][] obs= new double[validColumn][validRow];
			int rowInd=0, columnInd=0;
			// Every cell inside that block must hold a number; rowInd and columnInd follow j and
			// i, and the first blank or bad cell stops the whole computation with the cells
			// already read left grey.
			for (int i=0; i<validColumn; i++)
			{
        		for (int j=0; j<validRow; j++)
        			if (!(textFieldT[i][j].getText().trim()).equals(""))
        			{
        				// Grey marks the cells that went into the sum.
        				textFieldT[i][j].setBackground(Color.lightGray);
	        			try{
    		    			obs[columnInd][rowInd]=Double.valueOf(textFieldT[i][j].getText().trim()).doubleValue();
    		    			rowInd++;
    		    		}
    	    			catch (Exception ee)	{
	    					textFieldT[i][j].requestFocus( );
	    					message m= new message ("Please enter numeric values for the observations in the table.");
	     					m.show();
	 						return;
	 					}
        			}	
        			else
        			{ 	
	        			textFieldT[i][j].requestFocus( );
	    				message m= new message ("Please enter numeric values for the missing observations in the table.");
	     				m.show();
	 					return;
	 				}	
        		rowInd=0;
        		columnInd++;	
        	}	
        	// Column totals, row totals and the grand total feed the expected counts.
        	double[] colTotal= new double[validColumn];
        	double[] rowTotal= new double[validRow];
        	double total=0.0;
        	for (int i=0; i<validColumn; i++){
        		colTotal[i]=0.0;
        		for (int j=0; j<validRow; j++)
        			colTotal[i]+=obs[i][j]; 
        		total+=colTotal[i];	
        	}
        	for (int j=0; j<validRow; j++)
        	{
        		rowTotal[j]=0.0;	
        		for (int i=0; i<validColumn; i++)
        			rowTotal[j]+=obs[i][j]; 
        	}		
        	double [][] exp= new double [validColumn][validRow];
        	chi=0.0;
        	for (int i=0; i<validColumn; i++)
        	for (int j=0; j<validRow; j++)
        	{
        		// Expected count is column total times row total over the grand total; for columns
        		// (10,20) and (30,40), cell 0,0 expects 30*40/100 = 12 and adds 4/12, and the four
        		// cells give about 0.794 with df 1.
        		exp[i][j]=colTotal[i]*rowTotal[j]/total;
        		chi+=((obs[i][j]-exp[i][j])*(obs[i][j]-exp[i][j]))/exp[i][j];
        	}
        	// For example 3 columns by 4 rows give df = 2*3 = 6.
        	df=(validColumn-1)*(validRow-1);
        	p=probChi(chi, df);	
 		}
 		else 
 		{
 			// Frequency mode counts only rows where both Exp and Obs are filled; unlike the
 			// contingency table, a half-empty row is skipped rather than ending the table.
 			int validRow=0;
 			for (int j=0; j<row; j++)
 				if (!(textFieldT[0][j].getText().trim()).equals("")&&!(textFieldT[1][j].getText().trim()).equals(""))
 					validRow++;		
        	double[] exp= new double[validRow];
        	double[] obs= new double[validRow];
        	int k=0;
        	for (int j=0; j<row; j++)
 				if (!(textFieldT[0][j].getText().trim()).equals("")&&!(textFieldT[1][j].getText().trim()).equals(""))
 				{
 					textFieldT[0][j].setBackground(Color.lightGray);
        			textFieldT[1][j].setBackground(Color.lightGray);
 					try {
 						exp[k]=Double.valueOf(textFieldT[0][j].getText().trim()).doubleValue();
 					}
 					catch (Exception ee)	{
	 					textFieldT[0][j].requestFocus( );
	 					message m= new message ("Please enter numeric values for the expected and observed values in the table.");
	     				m.show();
	 					return;
	 				}
 					try {
 						obs[k]=Double.valueOf(textFieldT[1][j].getText().trim()).doubleValue();
 						k++;
 					}
 					catch(Exception ee)	{
	 					textFieldT[1][j].requestFocus( );
	 					message m= new message ("Please enter numeric values for the expected and observed values in the table.");
	     				m.show();
	 					return;
	 				}
				}
			// One degree of freedom is lost per table, so df is the counted rows minus one.
			df=validRow-1;
			chi=0.0;
			for (int i=0; i<validRow; i++)
				chi+=((obs[i]-exp[i])*(obs[i]-exp[i]))/exp[i];
			p=probChi(chi, df);
		}	
		result[0][1].setText(Utility.format(chi, 4));
        result[1][1].setText(""+df);
        result[2][1].setText(Utility.format(p, 4));
        // Results at or below the 0.05 level are shown in red.
        if (p<=0.05) result[2][1].setForeground(Color.red);
        else result[2][1].setForeground(Color.black);
        for (int i=0; i<3; i++)
     		for (int j=0; j<2; j++)
     			result[i][j].setVisible(true);
	}
	 
   /**
    * Chi-squared Probability. 
    *
    * @param Chisqnorm        Value of chi-squared
    * @param N1               Degrees of freedom 
    * @return                 Probability
    */
	public double probChi(double Chisqnorm, int N1)
	{
   		double p=0.0; 
   		double AM=1.7E-38, WU2P=2.5066282746310007,IE=0, SU=0.0;
   		// A statistic of exactly 0 returns 1 before any exponential or square root is taken.
   		if (Chisqnorm == 0)  return 1.0;
   		double EC=Math.exp(-Chisqnorm/2);
   		switch (N1)
   		{
      		// With one degree of freedom the result comes from zdist.zprob at the square root of
      		// the statistic, doubled to cover both tails.
      		case 1:
      		{
         		double z=Math.sqrt(Chisqnorm);
         		double pr=1-zdist.zprob(z);
         		p=2*pr;
         		break;
      		}	
      		// With two degrees of freedom the tail is exp(-x/2) exactly, so no series is needed.
      		case 2:
      		{
         		p=EC;
         		break;
      		}
      		default:
      		{
	  			double CX=Math.sqrt(Chisqnorm),ZC, RD, z, z0;
         		int I1, J; 
         		ZC=(1/WU2P)*EC;
         		// Even df start the series at ZC and later multiply by the same constant ZC was
         		// divided by, while odd df start from ZC divided by sqrt(x) and add the normal
         		// term pr.
         		if ((N1%2)==0)	{
            		IE=1;
            		SU=ZC;
            		I1=(N1-2)/2;
            		RD=ZC;
         		}
         		else	{
            		I1=(N1-1)/2;
            		RD=ZC/CX;
         		}
         		// When the first series term falls below AM, or df is over 500, the
         		// Wilson-Hilferty cube-root transform to a normal value is used instead of the
         		// series.
         		if (RD<AM || N1>500) {
            		z0=Math.pow(Chisqnorm/N1, (double)1/3) -1.0 +2.0/(9.0*N1);
            		z=z0*Math.sqrt(9.0*N1/2.0);
         			p=1-zdist.zprob(z);
         		}
         		else  {
            		double pr=1-zdist.zprob(CX);
            		if (IE==1) J=2;
            		else J=1;
            		// Each pass multiplies the term by x/J with J rising by 2; for df 4 and x 2
            		// the even case gives exp(-1)*(1+1), about 0.7358.
            		for (int i=1; i<=I1; i++) {
               			RD=RD*Chisqnorm/J;
               			J+=2;
               			SU=SU + RD;
       				}
            		// Odd df double the normal tail plus the series, which for df 3 adds
            		// 2*sqrt(x)*ZC to the df 1 result.
            		if (IE==1) p=WU2P*SU;
            		else p=2*(pr+SU);
         		}
         		break;
      		}
   		}
   		return p;
	}

	/**
	 * Starts the tool as a standalone window; the constructor leaves the frame hidden, so it is
	 * shown here.
	 */
	public static void main(String[] args)
	{
		new ChisquareTest().setVisible(true);
	}
}
