package ObreTix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.security.Permission;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Plays the game through its own buttons, in a window opened as main opens it. */
public class SameClassTest
{
	private SameClass game;

	@Before
	public void start()
	{
		SameClass.score = 0;   // as in a fresh program; the score is static
		game = new SameClass();
		game.setVisible( true );
	}

	@After
	public void close()
	{
		game.dispose();
	}

	@Test
	public void startShowsAColouredBoardAndScoreZero()
	{
		assertEquals( 200, SameClass.buttons.length );
		for ( AbstractButton cell : SameClass.buttons )
			assertTrue( Arrays.asList( game.colorArray ).contains( cell.getBackground() ) );
		assertEquals( "0", SameClass.scoreText.getText() );
	}

	@Test
	public void clickRemovesTheWholeGroupOnceAndScoresIt()
	{
		patternBoard();
		paint( 0, 1, 20 );                          // a group of 3 holding cell 0
		paint( 5, 25, 45, 65, 85, 105, 125, 145, 165, 185, 186 ); // column 5 and the bottom of column 6
		Color[] before = colours();

		SameClass.buttons[100].doClick();            // a lone cell
		assertArrayEquals( before, colours() );
		assertEquals( 0, SameClass.score );

		SameClass.buttons[0].doClick();
		assertEquals( 1, SameClass.score );
		assertEquals( "1", SameClass.scoreText.getText() );
		for ( int i : new int[] { 0, 1, 20 } )
			assertEquals( Color.white, SameClass.buttons[i].getBackground() );

		SameClass.buttons[105].doClick();            // 11 cells add 81
		assertEquals( 82, SameClass.score );
		assertEquals( "82", SameClass.scoreText.getText() );
		// Column 6 fell one row, then closed up into the emptied column 5; column 19 is left empty.
		assertEquals( before[166], SameClass.buttons[185].getBackground() );
		for ( int i = 19; i < 200; i += 20 )
			assertEquals( Color.white, SameClass.buttons[i].getBackground() );

		Color[] after = colours();
		SameClass.buttons[0].doClick();              // an empty cell
		assertArrayEquals( after, colours() );
		assertEquals( 82, SameClass.score );
	}

	@Test
	public void newGameResetsScoreAndColoursEveryCell()
	{
		paint( 20, 21, 22 );
		SameClass.buttons[20].doClick();
		assertEquals( 1, SameClass.score );

		button( "200" ).doClick();
		assertEquals( 0, SameClass.score );
		assertEquals( "0", SameClass.scoreText.getText() );
		for ( AbstractButton cell : SameClass.buttons )
			assertNotEquals( Color.white, cell.getBackground() );
	}

	@Test
	public void exitEndsWithStatusZero()
	{
		int[] status = { -1 };
		System.setSecurityManager( new SecurityManager()
		{
			@Override
			public void checkPermission( Permission permission ) { }

			@Override
			public void checkExit( int code )
			{
				status[0] = code;
				throw new SecurityException( "exit caught" );
			}
		} );
		try
		{
			button( "201" ).doClick();
			fail( "Exit did not end the program" );
		}
		catch ( SecurityException caught ) { }
		finally
		{
			System.setSecurityManager( null );
		}
		assertEquals( 0, status[0] );
	}

	@Test
	public void gameOverComesOnlyWhenNoMoveIsLeft() throws Exception
	{
		patternBoard();
		paint( 190, 191, 192 );                      // a move in the bottom row's right half
		paint( 5, 6 );                               // a move in the top row
		paint( 39, 40, 179, 180 );                   // no move: these touch only across row ends

		assertNull( click( 100 ) );                  // a lone cell while a move is left
		assertNull( click( 191 ) );                  // 3 cells add 1
		assertNull( click( 100 ) );                  // the top row's move is still left
		assertNull( click( 5 ) );                    // the last move: 2 cells add 0
		assertEquals( 1, SameClass.score );
		// 195 coloured cells are left, one point off each.
		assertEquals( "GAME OVER \nScore Was: -194", click( 100 ) );
	}

	/** Colours the board so that no two touching cells share a colour: one colour on down, two on right. */
	private void patternBoard()
	{
		for ( int i = 0; i < 200; i++ )
			SameClass.buttons[i].setBackground( game.colorArray[( i / 20 + 2 * ( i % 20 ) ) % 5] );
	}

	private static void paint( int... cells )
	{
		for ( int i : cells )
			SameClass.buttons[i].setBackground( Color.black );
	}

	private static Color[] colours()
	{
		return Arrays.stream( SameClass.buttons ).map( Component::getBackground ).toArray( Color[]::new );
	}

	private AbstractButton button( String command )
	{
		return find( game.getContentPane(), command );
	}

	private static AbstractButton find( Container container, String command )
	{
		for ( Component child : container.getComponents() )
		{
			if ( child instanceof AbstractButton && command.equals( ( (AbstractButton) child ).getActionCommand() ) )
				return (AbstractButton) child;
			AbstractButton found = child instanceof Container ? find( (Container) child, command ) : null;
			if ( found != null )
				return found;
		}
		return null;
	}

	/** Clicks a cell on the event thread; returns the message of the dialog it shows, closed again, or null. */
	private static String click( int cell ) throws Exception
	{
		SwingUtilities.invokeLater( () -> SameClass.buttons[cell].doClick() );
		SwingUtilities.invokeAndWait( () -> { } );   // runs after the click, or inside a modal dialog's loop
		for ( Window window : Window.getWindows() )
		{
			if ( window instanceof JDialog && window.isShowing() )
			{
				String message = (String) ( (JOptionPane) ( (JDialog) window ).getContentPane().getComponent( 0 ) ).getMessage();
				window.dispose();
				return message;
			}
		}
		return null;
	}
}
