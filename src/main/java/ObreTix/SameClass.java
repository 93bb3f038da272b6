package ObreTix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class SameClass extends JFrame implements ActionListener 
{
	private static final int BUTTON_WIDTH = 50;	   // The width for all buttons
	private static final int BUTTON_HEIGHT = 50;   // The height for all buttons  
	private static final int FRAME_WIDTH = 1000;   // The width of the frame
	private static final int FRAME_HEIGHT = 550;   // The height of the frame
	private static final int FRAME_X_ORIGIN = 300; // The x position of the frame
	private static final int FRAME_Y_ORIGIN = 300; // The y position of the frame
	private static int xPos = 0; 				   // The x position of the button
	private static int yPos = 0;				   // The y position of the button
	protected static int buttonsLeft = 0; 		   // Counts the number of buttons Left on the screen
	protected static int fNCounter = 0;			   // The counters for findNeighbor
	protected static JButton[] buttons = new JButton[200]; // The array for all the buttons (10 * 20 = 200)
	protected static int[] leftEdgeButtons = { 0, 20, 40, 60, 80, 100, 120, 140, 160, 180 ,};
	protected static int[] rightEdgeButtons = { 19, 39, 59, 79, 99, 119, 139, 159, 179, 199};
	protected static int[] bottomRow = { 180, 181, 182, 183, 184, 185, 186, 187, 188, 189, 190,
							  191, 192, 193, 194, 195, 196, 197, 198, 199};
	protected static int score = 0;	               // The score counter that will count the players score
	public static JTextArea scoreText = new JTextArea();	   // Displays the player's score
	protected static int[] visitedButtons = new int[200];		   // The array that will keep track of the visited buttons
	protected static int[] removeButtons = new int[200];
	protected final Color[] colorArray = { Color.red, Color.orange,
									 Color.green, Color.blue, Color.magenta };
									 		   // The array of colors on the buttons
	private static int counter = 0;
	
	public static void main( String[] args )
	{
		SameClass same = new SameClass(); // Instantiate an object  
		same.setVisible( true );
	}
	public SameClass()
	{
		setTitle( "The Other Same Game - By Ann Lee, Bob Ray, Cal Moss, and Dee Pratt");                               // Sets title of frame
		setSize( FRAME_WIDTH, FRAME_HEIGHT );               // Sets the dimensions of the frame
		setResizable( false );                              // Ensures that frame cannot be resized
		setLocation( FRAME_X_ORIGIN, FRAME_Y_ORIGIN );      // Places the frame on the screen

		Container contentPane = getContentPane();
		contentPane.setBackground( Color.black );
		contentPane.setLayout( new BorderLayout() );	

		JPanel upperPanel = new JPanel();  // Sets up the first panel
		JPanel lowerPanel = new JPanel();  // Sets up the second panel

		// GridLayout fills row by row, which makes index i land at row i / 20, column i % 20.
		upperPanel.setLayout( new GridLayout( 10, 20 ) );  // Sets the grid of the upper panel
		lowerPanel.setLayout( new FlowLayout() ); 		   // Sets the layout of the lower panel
		
		for ( int i = 0; i < buttons.length; i++ )     
			{
				// The index string becomes the action command, and actionPerformed turns it back
				// into the grid position.
				String number = new Integer( i ).toString();   // Holds string name of button
				buttons[i] = new JButton("");                  // Creates a button without text
				// Math.random() is below 1, so the index always falls in 0–4.
				buttons[i].setBackground( colorArray[(int)(Math.random() * colorArray.length )] );
															   // Math.random will decide on background color
				buttons[i].setSize( BUTTON_WIDTH, BUTTON_HEIGHT );             // Sets size for all buttons
				buttons[i].setActionCommand( number );                   // Identifies the button number 
				buttons[i].addActionListener( this );                   // Register the buttons with actionListener

				upperPanel.add( buttons[i] );       // Add buttons to upperPanel
			}
				
		JButton newGameButton = new JButton( "New Game" ); // Sets up new game button
		// 200 and 201 follow the grid indices 0–199 so actionPerformed can route every button by
		// one number.
		newGameButton.setActionCommand( "200" );
		newGameButton.addActionListener( this ); 

		JButton exitButton = new JButton( "Exit" );  // Sets up exit button
		exitButton.setActionCommand( "201" );
		exitButton.addActionListener( this ); 

		JLabel scoreLabel = new JLabel( "Score:" );
		scoreLabel.setBackground( Color.WHITE );
		String strScore = new Integer( score ).toString();  
		scoreText.setText( strScore );                        // Sets the initial score of this text field to score# = 0     
		lowerPanel.add( newGameButton );
		lowerPanel.add( scoreLabel );
		lowerPanel.add( scoreText );
		lowerPanel.add( exitButton ); 

		contentPane.add( upperPanel, BorderLayout.CENTER ); 
		contentPane.add( lowerPanel, BorderLayout.SOUTH ); 
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );   // Default operation if user clicks the "X"
	}	
		                                          
	
	/**
	 * Floods from locate through four-way neighbours of the same color. Index i is row i / 20,
	 * column i % 20, so left and right are ±1 and up and down are ±20. The depth is 0 for the
	 * clicked cell's own call; fNCounter counts the cells of the group, which fill both arrays
	 * from index 0.
	 */
	public static void findNeighbor( Color color, int locate, int depth )
	{
		boolean visited = false;		// Sets up indicator if button has already been visited
		boolean leftEdge = false;		// Sets up indicator if button is on left side of the grid
		boolean rightEdge = false;		// Sets up indicator if button is on right side of grid 

		visited = visitButton( visitedButtons, locate ); // Checks if button has been visited already
		leftEdge = leftEdgeButton( locate );
		rightEdge = rightEdgeButton( locate );
		
		
		// Decides which neighbors of a button to call
		if( (visited == false) && (buttons[locate].getBackground() == color) )
		{
			// An index goes into both arrays before the recursion, so the neighbours it reaches
			// see it as visited and do not come back to it.
			visitedButtons[fNCounter] = locate;   //keep track of the buttons having queue'ed in the fNB earlier
			removeButtons[fNCounter] = locate;
			fNCounter = fNCounter + 1;
			depth = depth + 1;
			// The corners are tested before the bottom row and edge branches because corner
			// indices also sit in the edge and bottom row arrays. Each branch leaves out the steps
			// that would wrap to another row or fall outside 0–199.
			if( locate == 0 )	// If Button is in the top left corner of the grid
			{
				
				findNeighbor( color, locate + 1, depth );
				findNeighbor( color, locate + 20, depth );
			}
			
			else if( locate == 19 )		// If button is in the top right corner of the grid
			{
				
				findNeighbor( color, locate - 1, depth );
				findNeighbor( color, locate + 20, depth );
			}
			
			else if( locate == 180 )	// If button is in the bottom left corner of the grid
			{
				
				findNeighbor( color, locate + 1, depth );
				findNeighbor( color, locate - 20, depth );
			}
			
			else if( locate == 199 )	// If button is in the bottom right corner of the grid
			{
			   
				findNeighbor( color, locate - 1, depth );
				findNeighbor( color, locate - 20, depth );
			}
			
			else if( locate >= 181 && locate <= 198 )	// If button is in the bottom row of the grid
			{
				
				findNeighbor( color, locate + 1, depth );		
				findNeighbor( color, locate - 1, depth );
				findNeighbor( color, locate - 20, depth );
			} 
			
			else if( leftEdge == true )	// Checks if button is on the left edge of grid
			{
				
				findNeighbor( color, locate + 1, depth );
				findNeighbor( color, locate + 20, depth );
				findNeighbor( color, locate - 20, depth );
			}	
			
			else if( rightEdge == true )	// Checks if button is on the right edge of grid
			{
				findNeighbor( color, locate - 1, depth );
				findNeighbor( color, locate + 20, depth );
				findNeighbor( color, locate - 20, depth );
				System.out.println(locate - 1);
				System.out.println(locate + 20);
			}

			else if( locate >= 1 && locate <= 18 ) // If button is in the top row of the grd
			{
				
				findNeighbor( color, locate + 1, depth );
				findNeighbor( color, locate - 1, depth );
				findNeighbor( color, locate + 20, depth );
			}
			
			else 		// If button is not on any of the sides or corners of the grid
			{
				
				findNeighbor( color, locate + 1, depth );
				findNeighbor( color, locate - 1, depth );
				findNeighbor( color, locate + 20, depth );
				findNeighbor( color, locate - 20, depth );
			}
			// Only the clicked cell's own call is at depth 1 here, once its whole group is found; a
			// lone cell is never whited out or scored.
			if( depth == 1 && fNCounter > 1 )
			remove( removeButtons, fNCounter );
		}
	}
	
	/**
	 * White marks an empty cell everywhere else in the game, so whiting out the first fNCounter
	 * entries is what takes a group off the board.
	 */
	private static void remove( int[] removeButtons, int fNCounter )
	{
		for( int i = 0; i<fNCounter; i++ )
		{
			int number = removeButtons[i];
			buttons[number].setBackground(Color.white);
		}
		if( fNCounter > 1 )
		{
			// A group of n cells adds (n-2)². For example, 5 cells add 9, 3 cells add 1, and 2
			// cells add 0.
			score = score + (((fNCounter-2) * (fNCounter-2)));
			String strScore = new Integer( score ).toString();
			scoreText.setText( strScore ); 
		}
		fNCounter = 0;
		
	}
	/**
	 * Each outer pass scans from the bottom and pulls the color above a white cell down one row.
	 * Repeating the pass lets a color fall through a stack of several empty cells.
	 */
	private static void drop()
	{
		
		for( int j = 0; j < 200; j++ )
		{
			for( int i = 199; i >= 0; i-- )
			{
				if( buttons[i].getBackground() == Color.WHITE && i-20 >= 0 )
				{
					String number = new Integer( i ).toString(); 
					buttons[i].setBackground(buttons[i-20].getBackground());
					// This keeps each button's command equal to its index, which actionPerformed
					// parses as the grid position.
					buttons[i].setActionCommand( number);
					buttons[i-20].setBackground(Color.white);
				}
			}
		}
	}
	
	/**
	 * Only columns 0–18 are tested, because slide reads the column to the right with value + 1.
	 */
	private static void checkSlide()
	{
		for( int i = 0; i < 19; i++ )
		{
			int button = bottomRow[i];
			if( buttons[button].getBackground() == Color.white )
			{
				slide( button );
			}
		}
	}
	
	/**
	 * This starts at the bottom cell of an empty column and walks up 20 at a time through the 10
	 * rows. It moves the column on its right into it and leaves that column white.
	 */
	private static void slide( int button )
	{
		int value = button;
		for( int i = 0; i < 10; i++ )   // There are 10 rows in this grid
		{
			String number = new Integer(i).toString();
			buttons[value].setBackground(buttons[value+1].getBackground());
			buttons[i].setActionCommand( number );
			buttons[value+1].setBackground(Color.white);
			value = value - 20;
		}
	}

	private static boolean gameOver()
	{
		boolean gOver = false;
		int gOcounter = 0;
		boolean leftEdge = false;
		boolean bottomRow = false;
 
		for( int i = 0; i < 199; i++ )  // 200 - 1  
		{
			if( buttons[i].getBackground() != Color.white )
			{
				buttonsLeft++;
			}
			
			leftEdge = leftEdgeButton( i );
			bottomRow = bottomRowButton( i );
			if( i-20 >= 0 )
			{
				if( leftEdge == true && bottomRow == true )
				{
					Color currentColor = buttons[i].getBackground();
					if( (buttons[i-20].getBackground() == currentColor || buttons[i+1].getBackground() == currentColor) && buttons[i].getBackground() != Color.white )
					{
						// counter is never changed here, so this sets gOcounter to 1 when a coloured
						// cell has a neighbour of its colour. The game is over only when none has.
						gOcounter = counter + 1;
					}
				}
				
				else if( bottomRow == true )
				{
					Color currentColor = buttons[i].getBackground();
					if( (buttons[i-20].getBackground() == currentColor || buttons[i+1].getBackground() == currentColor || buttons[i-1].getBackground() == currentColor) && buttons[i].getBackground() != Color.white )
					{
						gOcounter = counter + 1;
					}
				}
				
				else if( i-20 >= 0 && i+20 <= 199 )
				{
					Color currentColor = buttons[i].getBackground();
					if( (buttons[i-20].getBackground() == currentColor || (buttons[i+1].getBackground() == currentColor && rightEdgeButton( i ) == false) || (buttons[i-1].getBackground() == currentColor && leftEdge == false) || buttons[i+20].getBackground() == currentColor) && buttons[i].getBackground() != Color.white )
					{
						gOcounter = counter + 1;
					}
				}
			}
			
			// The top row has no cell above it, so only its pairs along the row are read here.
			else if( rightEdgeButton( i ) == false && buttons[i+1].getBackground() == buttons[i].getBackground() && buttons[i].getBackground() != Color.white )
			{
				gOcounter = counter + 1;
			}
		}
		
		if( gOcounter == 0 )
		{
			gOver = true;
		}
		
		return gOver;
	}
	
	private static boolean visitButton( int[] visitedButtons, int currentButton )
	{
		boolean visited = false;		// Sets up the indicator that a button has been visited or not
		for( int i = 0; i < fNCounter; i++ )  // If button matches a button this click has reached then it has been visited
		{
			if( visitedButtons[i] == currentButton )
			{
				visited = true;
			}
		}

		return visited;
	}
	
	private static boolean leftEdgeButton( int locate )
	{
		boolean left = false;
		for( int i = 0; i < leftEdgeButtons.length; i++ )
		{
			if( locate == leftEdgeButtons[i] )
			{
				left = true;
			}
		}
		
		return left;
	}
	
	private static boolean bottomRowButton( int locate )
	{
		boolean bottom = false;
		for( int i = 0; i < bottomRow.length; i++ )
			{
				if( locate == bottomRow[i] )
				{
					bottom = true;
				}
			}
		
		
		
		return bottom;
	}
	private static boolean rightEdgeButton( int locate )
	{
		boolean right = false;
		for( int i = 0; i < 9; i++ )
		{
			if( locate == rightEdgeButtons[i] )
			{
				right = true;
			}
		}
		
		return right;
	}
	public void actionPerformed( ActionEvent event )
		{
			boolean gOver = false;
			boolean bonus = true;
			
			// This is evaluated on the board as it was before the removal this click triggers.
			gOver = gameOver();
			
			// Commands 0–199 are grid cells, 200 is New Game and 201 is Exit. Any other text would
			// make parseInt throw.
			int locate = Integer.parseInt(event.getActionCommand());
			
			if( locate < 200 )
			{
				Color color = buttons[locate].getBackground();	// This statement gets the information of the color of the button that was clicked
				
				// A white cell is empty, so clicking it does nothing.
				if( color != Color.white )
				{
					fNCounter=0;
	                findNeighbor( color, locate, fNCounter );
	                
	                if(!gOver)
	                {
	                	drop();
	                	// Each checkSlide pass shifts a column left by at most one place. Twenty
	                	// passes cover the full row width.
	                	for( int i = 0; i < 20; i++ )
	                	{
	                		checkSlide();
	                	}
	                }
	                
	                else
	                {
	                	for( int i = 0; i < 200; i++ )
	                	{
	                		if(buttons[i].getBackground() != Color.white)
	                		{
	                			score--;
	                			bonus = false;
	                		}
	                	}
	                	if(bonus)
	                	{
	                		score= score + 1000;
	                	}
	                	JOptionPane.showMessageDialog( null, "GAME OVER \nScore Was: " + score );
	                }

				}

			}
				
			
	
			else if( locate == 200 )	// Provides "new game" button event handling. Restarts the game
			{
				// The score is reset and every cell gets a fresh random color. Other static state
				// is left as it was.
				for ( int i = 0; i < buttons.length; i++ )
				{
					score = 0;	
					String strScore = new Integer( score ).toString(); 
					scoreText.setText( strScore );
					buttons[i].setBackground( colorArray[(int)(Math.random() * colorArray.length )] );
				}
			}

			else if( locate == 201 ) 	// Provides "exit" button event handling. Exits the game.
			{
				System.exit( 0 );
			}
				
		}
}
