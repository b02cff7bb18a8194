/*
 * Runs a board game on a 5x5 grid of buttons, with the user against the computer. Each square is a
 * MyButton whose shape char ('u', 'c' or 'e') holds the game state, and each change to a shape is
 * paired by hand with a matching background change. A user move takes two taps through
 * buttonClick, which checks the move against availableMoves and removes any piece jumped over.
 * After that the user either jumps again or the turn passes to 'c', and computerMove is scheduled
 * five seconds later. computerMove scores every legal computer move by trying it on the shape
 * grid, then applies the best-scoring one and hands the turn back.
 */
package com.example.baratehni;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import classes.Location;

import com.zafus.baratehni.baratehni.R;

import java.util.ArrayList;

public class MainActivity extends Activity {

	char turn = 0 ; //turn==u human's turn     turn=c computer's turn
	/**
	 * 0 while no piece is selected; 1 while location1 holds the user's selected piece and the next
	 * tap picks the target.
	 */
	int click = 0 ;
	TextView leftPieces;
	TextView rightPieces;
	/**
	 * location1 and location2 hold the from and to squares of the user's move; legalMove reads
	 * both.
	 */
	Location location1 = new Location();
	Location location2 = new Location();
	/**
	 * Rebuilt from the board at the start of each computerMove.
	 */
	ArrayList<Piece> computerPieces = new ArrayList<Piece>();
	/**
	 * Grid side length; LENGTH is the square count, 25. A square (x, y) lives at index SIZE*x + y
	 * in buttons.
	 */
	int SIZE = 5;
	int SIZE_ABSOLUTE = 4;
	int LENGTH = SIZE*SIZE;
	/**
	 * One entry per square in row-major order, so index 7 is row 1, column 2.
	 */
	ArrayList<MyButton> buttons = new ArrayList<MyButton>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // Creates only placeholders; their button views are bound later in initialize, once the
        // layout is on screen.
        for(int i=0;i<LENGTH;i++)
        	buttons.add(new MyButton());
        turn='u';
        Toast.makeText(this, "User's Turn", Toast.LENGTH_SHORT).show();
        leftPieces=(TextView)findViewById(R.id.leftPieces);
        rightPieces=(TextView)findViewById(R.id.rightPieces);
		// Resolves the src of each img tag as a drawable name, for the captured-piece counters,
		// and gives each image fixed 25x25 bounds.
		IG = new Html.ImageGetter() {
			
			@Override
			public Drawable getDrawable(String source) {
				int id = getResources().getIdentifier(source, "drawable", getPackageName());

				Drawable image = getResources().getDrawable(id);
				image.setBounds(0, 0, 25, 25);
				return image;
			}
		};
        leftPieces.setText("");
        rightPieces.setText("");
        
        
    }

    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * getLocationOnScreen returns real positions only once the layout is on screen, so buttons are
     * bound and the board is drawn here rather than in onCreate. The board is set up on the first
     * focus change only, so a game in progress survives later ones.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
 
    	if(buttons.get(0).button==null)
    		initialize();
    	// Runs on every focus change, and each run draws a new bitmap from the stored button
    	// positions.
    	drawBoard();
    }
    
    /**
     * Binds the 25 views in the same row-major order that linearValue uses, records their screen
     * positions and sets the starting position. Indexes 0-11 (rows 0 and 1, plus the first two
     * squares of row 2) get computer pieces, index 12 (the centre, 2,2) is the only empty square,
     * and indexes 13-24 get user pieces.
     */
    void initialize(){
    	buttons.get(0).button =(Button)findViewById(R.id.but00);
        buttons.get(1).button =(Button)findViewById(R.id.but01);
        buttons.get(2).button =(Button)findViewById(R.id.but02);
        buttons.get(3).button =(Button)findViewById(R.id.but03);
        buttons.get(4).button =(Button)findViewById(R.id.but04);
        buttons.get(5).button =(Button)findViewById(R.id.but10);
        buttons.get(6).button =(Button)findViewById(R.id.but11);
        buttons.get(7).button =(Button)findViewById(R.id.but12);
        buttons.get(8).button =(Button)findViewById(R.id.but13);
        buttons.get(9).button =(Button)findViewById(R.id.but14);
        buttons.get(10).button =(Button)findViewById(R.id.but20);
        buttons.get(11).button =(Button)findViewById(R.id.but21);
        buttons.get(12).button =(Button)findViewById(R.id.but22);
        buttons.get(13).button =(Button)findViewById(R.id.but23);
        buttons.get(14).button =(Button)findViewById(R.id.but24);
        buttons.get(15).button =(Button)findViewById(R.id.but30);
        buttons.get(16).button =(Button)findViewById(R.id.but31);
        buttons.get(17).button =(Button)findViewById(R.id.but32);
        buttons.get(18).button =(Button)findViewById(R.id.but33);
        buttons.get(19).button =(Button)findViewById(R.id.but34);
        buttons.get(20).button =(Button)findViewById(R.id.but40);
        buttons.get(21).button =(Button)findViewById(R.id.but41);
        buttons.get(22).button =(Button)findViewById(R.id.but42);
        buttons.get(23).button =(Button)findViewById(R.id.but43);
        buttons.get(24).button =(Button)findViewById(R.id.but44);
        // Fills each MyButton's two-element location with its screen x and y, which drawBoard uses
        // as line endpoints.
        for(int i=0;i<buttons.size();i++)
        	buttons.get(i).button.getLocationOnScreen(buttons.get(i).location);
        
        for(int i=0;i<12;i++){
        	buttons.get(i).shape='c';
        	buttons.get(i).button.setBackgroundResource(R.drawable.circlec);
        }
        
        // Only the shape is set here; this square keeps the background the layout gave it until a
        // piece passes over it.
        buttons.get(12).shape='e';
        
        for(int i=13;i<LENGTH;i++){
        	buttons.get(i).shape='u';
        	buttons.get(i).button.setBackgroundResource(R.drawable.circleu);
        }
    }
   /**
    * Maps row x and column y to a buttons index, e.g. (2,3) gives 5*2+3 = 13.
    */
   int linearValue(int x,int y){
	   return SIZE*x+y;
   }
   /**
    * Draws the board lines between button positions onto a new bitmap the size of the display,
    * shown in the image view. The small pixel offsets shift each endpoint toward the drawn pieces.
    */
   void drawBoard(){
	   ImageView drawingImageView = (ImageView)findViewById(R.id.imageView);
	   Bitmap drawnbmp=Bitmap.createBitmap(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight(), Bitmap.Config.ARGB_8888);
	   Canvas canvas =new Canvas (drawnbmp);
	   drawingImageView.setImageBitmap(drawnbmp);
	   Paint paint=new Paint();
	   paint.setColor(Color.BLACK);
	   paint.setStrokeWidth(5);
	   
	   // The two long diagonals, from corner (0,0) to (4,4) and from (0,4) to (4,0).
	   canvas.drawLine(buttons.get(linearValue(0,0)).location[0],buttons.get(linearValue(0,0)).location[1]-15,buttons.get(linearValue(SIZE-1,SIZE-1)).location[0]+15,buttons.get(linearValue(SIZE-1,SIZE-1)).location[1]-5, paint);
	   canvas.drawLine(buttons.get(linearValue(0,SIZE-1)).location[0]+22,buttons.get(linearValue(0,SIZE-1)).location[1]-15,buttons.get(linearValue(SIZE-1,0)).location[0]+15,buttons.get(linearValue(SIZE-1,0)).location[1]-5, paint);
	   
	   // The outer columns 0 and 4, from row 0 down to row 4.
	   canvas.drawLine(buttons.get(linearValue(0,0)).location[0]+5,buttons.get(linearValue(0,0)).location[1],buttons.get(linearValue(SIZE-1,0)).location[0]+5,buttons.get(linearValue(SIZE-1,0)).location[1], paint);
	   canvas.drawLine(buttons.get(linearValue(0,SIZE-1)).location[0]+23,buttons.get(linearValue(0,SIZE-1)).location[1],buttons.get(linearValue(SIZE-1,SIZE-1)).location[0]+23,buttons.get(linearValue(SIZE-1,SIZE-1)).location[1], paint);
	   
	   // The inner columns 1, 2 and 3.
	   canvas.drawLine(buttons.get(linearValue(0,2)).location[0]+15,buttons.get(linearValue(0,2)).location[1],buttons.get(linearValue(SIZE-1,2)).location[0]+15,buttons.get(linearValue(SIZE-1,2)).location[1], paint);
	   canvas.drawLine(buttons.get(linearValue(0,1)).location[0]+10,buttons.get(linearValue(0,1)).location[1],buttons.get(linearValue(SIZE-1,1)).location[0]+10,buttons.get(linearValue(SIZE-1,1)).location[1], paint);
	   canvas.drawLine(buttons.get(linearValue(0,3)).location[0]+20,buttons.get(linearValue(0,3)).location[1],buttons.get(linearValue(SIZE-1,3)).location[0]+20,buttons.get(linearValue(SIZE-1,3)).location[1], paint);
	   	
	   // The five rows, each from column 0 to column 4; each row has its own vertical nudge.
	   canvas.drawLine(buttons.get(linearValue(0,0)).location[0]+10,buttons.get(linearValue(0,0)).location[1]-12,buttons.get(linearValue(0,SIZE-1)).location[0]+10,buttons.get(linearValue(0,SIZE-1)).location[1]-12, paint);
	   canvas.drawLine(buttons.get(linearValue(1,0)).location[0]+10,buttons.get(linearValue(1,0)).location[1]-10,buttons.get(linearValue(1,SIZE-1)).location[0]+10,buttons.get(linearValue(1,SIZE-1)).location[1]-10, paint);
	   canvas.drawLine(buttons.get(linearValue(2,0)).location[0]+10,buttons.get(linearValue(2,0)).location[1]-8,buttons.get(linearValue(2,SIZE-1)).location[0]+10,buttons.get(linearValue(2,SIZE-1)).location[1]-8, paint);
	   canvas.drawLine(buttons.get(linearValue(3,0)).location[0]+10,buttons.get(linearValue(3,0)).location[1]-2,buttons.get(linearValue(3,SIZE-1)).location[0]+10,buttons.get(linearValue(3,SIZE-1)).location[1]-2, paint);
	   canvas.drawLine(buttons.get(linearValue(4,0)).location[0]+10,buttons.get(linearValue(4,0)).location[1]+2,buttons.get(linearValue(4,SIZE-1)).location[0]+10,buttons.get(linearValue(4,SIZE-1)).location[1]+2, paint);
	  
	   // These lines and the two below form a diamond through the edge midpoints (0,2), (2,0),
	   // (4,2) and (2,4).
	   canvas.drawLine(buttons.get(linearValue(0,2)).location[0]+5,buttons.get(linearValue(0,2)).location[1]-5,buttons.get(linearValue(2,0)).location[0],buttons.get(linearValue(2,0)).location[1], paint);
	   canvas.drawLine(buttons.get(linearValue(2,0)).location[0]+5,buttons.get(linearValue(2,0)).location[1]-5,buttons.get(linearValue(4,2)).location[0]+5,buttons.get(linearValue(4,2)).location[1]-5, paint);
	   
	   canvas.drawLine(buttons.get(linearValue(2,4)).location[0]+25,buttons.get(linearValue(2,4)).location[1]-10,buttons.get(linearValue(4,2)).location[0]+17,buttons.get(linearValue(4,2)).location[1], paint);
	   canvas.drawLine(buttons.get(linearValue(0,2)).location[0]+15,buttons.get(linearValue(0,2)).location[1]-15,buttons.get(linearValue(2,4)).location[0]+25,buttons.get(linearValue(2,4)).location[1]-5, paint);

   }
    /**
     * Each handler passes one fixed square to buttonClick; the two digits in its name are the row
     * and then the column.
     */
    public void button00(View v){
    	buttonClick(0,0);
    }
    public void button01(View v){
    	buttonClick(0,1);
    }
    public void button02(View v){
    	buttonClick(0,2);
    }
    public void button03(View v){
    	buttonClick(0,3);
    }
    public void button04(View v){
    	buttonClick(0,4);
    }
    public void button10(View v){
    	buttonClick(1,0);
    }
    public void button11(View v){
    	buttonClick(1,1);
    }
    public void button12(View v){
    	buttonClick(1,2);
    }
    public void button13(View v){
    	buttonClick(1,3);

    }
    public void button14(View v){
    	buttonClick(1,4);
    }
    public void button20(View v){
    	buttonClick(2,0);
    }
    public void button21(View v){
    	buttonClick(2,1);
    }
    public void button22(View v){
    	buttonClick(2,2);
    }
    public void button23(View v){
    	buttonClick(2,3);
    }
    public void button24(View v){
    	buttonClick(2,4);
    }
    public void button30(View v){
    	buttonClick(3,0);
    }
    public void button31(View v){
    	buttonClick(3,1);
    }
    public void button32(View v){
    	buttonClick(3,2);
    }
    public void button33(View v){
    	buttonClick(3,3);
    }
    public void button34(View v){
    	buttonClick(3,4);
    }
    public void button40(View v){
    	buttonClick(4,0);
    }
    public void button41(View v){
    	buttonClick(4,1);
    }
    public void button42(View v){
    	buttonClick(4,2);
    }
    public void button43(View v){
    	buttonClick(4,3);
    }
    public void button44(View v){
    	buttonClick(4,4);
    }
    
    
    /**
     * Handles a user move in two taps. The first tap must land on a 'u' piece and stores it in
     * location1. The second tap must land on an empty square that availableMoves allows from
     * location1.
     */
    public void buttonClick(int x,int y){
    	if(turn!='u')// taps wait until the computer has moved
    		return;
    	if(click==0){
    		// Tapping any square that is not the user's leaves click at 0, so the next tap is
    		// still a first tap.
    		if(buttons.get(linearValue(x,y)).shape!='u'){
    			Toast.makeText(this, "Wrong Piece", Toast.LENGTH_SHORT).show();
    		}
    		else{
    			click=1;
    			Toast.makeText(this, "Piece"+x+","+y+" is selected", Toast.LENGTH_SHORT).show();
    			location1.x=x;
        		location1.y=y;
        		Animation Anim = AnimationUtils.loadAnimation(this, android.support.v7.appcompat.R.anim.abc_fade_in);
    			Anim.reset();
    			buttons.get(linearValue(x,y)).button.startAnimation(Anim);
        	}
    	}
    	else if(click==1){
    		// A tap on an occupied square cancels the selection, so the user must pick a piece
    		// again.
    		if(buttons.get(linearValue(x,y)).shape!='e'){// Invalid second Location
    			Toast.makeText(this, "Unable to move", Toast.LENGTH_SHORT).show();
    			click=0;
    			Animation Anim = AnimationUtils.loadAnimation(this, android.support.v7.appcompat.R.anim.abc_fade_in);
    			Anim.reset();
    			buttons.get(linearValue(x,y)).button.startAnimation(Anim);
        	}
        	else{//Valid Second Location
        		// click is reset before the legality check, so an illegal target also drops the
        		// selection.
        		click=0;
        		location2.x=x;
        		location2.y=y;
        		Animation Anim = AnimationUtils.loadAnimation(this, android.support.v7.appcompat.R.anim.abc_fade_in);
    			Anim.reset();
    			buttons.get(linearValue(x,y)).button.startAnimation(Anim);
        		if(legalMove()){// valid second Location
        			// The shape updates matter for the game; the background updates only keep the
        			// display in step with them.
        			buttons.get(linearValue(location1.x,location1.y)).button.setBackgroundResource(R.drawable.circle);
        			buttons.get(linearValue(location1.x,location1.y)).shape='e';
        			buttons.get(linearValue(location2.x,location2.y)).button.setBackgroundResource(R.drawable.circleu);
        			buttons.get(linearValue(location2.x,location2.y)).shape='u';
        			Toast.makeText(this, location1.x+","+location1.y+"     "+location2.x+","+location2.y, Toast.LENGTH_SHORT).show();
        			// Any move of two on either axis is a jump. For example, (4,2) to (2,2)
        			// removes the piece at (3,2), index 17.
        			if(absoluteValue(location2.x-location1.x)==2||absoluteValue(location2.y-location1.y)==2){// Killed a piece
        				int num;
        				if(location1.x==location2.x){//x is const so killed piece's y location is average between two y's
        					// For example, (2,0) to (2,2) gives column (0+2)/2 = 1; coordinates
        					// are never negative, so absoluteValue leaves the sum as it is.
        					num=linearValue(location2.x,absoluteValue(location2.y+location1.y)/2);
        				}
        				else if(location1.y==location2.y){//y is const so killed piece's x location is average between two x's
        					num=linearValue(absoluteValue(location2.x+location1.x)/2,absoluteValue(location2.y));
        				}
        				else{// both x and y are different
        					// A diagonal jump, e.g. (4,4) to (2,2), removes the midpoint (3,3),
        					// index 18.
        					num=linearValue(absoluteValue(location2.x+location1.x)/2,absoluteValue(location2.y+location1.y)/2);
        				}
        				buttons.get(num).shape='e';
        				buttons.get(num).button.setBackgroundResource(R.drawable.circle);
        				
        				// show killed piexes
        				String s = "<img src=\"circlec\">";
        				// Adds one computer-piece image to the right-hand counter for each
        				// capture.
        				rightPieces.append((Html.fromHtml(s, IG, null)));
        				// If the landing piece can jump again, the turn stays with the user and no
        				// computer move is scheduled.
        				if(stillLegalMove(location2.x,location2.y)){
        					Toast.makeText(this, "Piece moved", Toast.LENGTH_SHORT).show();
        					turn='u';
        					return;
        				}
        				
            		}
        			Toast.makeText(this, "Piece moved", Toast.LENGTH_SHORT).show();
        				// Setting turn to 'c' makes buttonClick ignore taps until computerMove
        				// sets it back to 'u'.
        				turn='c';
        				Toast.makeText(this, "Computer's Turn", Toast.LENGTH_SHORT).show();
        				 // The Handler belongs to the UI thread, so computerMove runs there 5000
        				 // ms later; the runnable checks turn again before moving.
        				 final Handler timerHandler = new Handler();
        				    Runnable timerRunnable = new Runnable() {

        				        @Override
        				        public void run() {
        				        	if(turn=='c')
        				        		computerMove();
        				        
        				        }
        				    };
        				    timerHandler.postDelayed(timerRunnable, 5000);

        		}
        		else{// Invalid second Location
    				Toast.makeText(this, "Illegal move", Toast.LENGTH_SHORT).show();
    			}	
        	}
    	}
    }
	
    /**
     * True only when location2 is among the moves availableMoves lists from location1. The
     * opponent char comes from whose turn it is, and any other turn value leaves the list empty,
     * which gives false.
     */
    public boolean legalMove(){
    	
    	ArrayList<Location> locations = new ArrayList<Location>();
    	if(turn=='u'){
    		locations=availableMoves(location1.x, location1.y, 'c');
    	}
    	else if(turn=='c'){
    		locations=availableMoves(location1.x, location1.y, 'u');
    	}
    	for(int i=0;i<locations.size();i++){
    		if(locations.get(i).equals(location2.x,location2.y))
    			return true;
    	}
    	return false;
    }
	
    
    
    /**
     * Lists the target squares for a piece at (x,y). In each direction, an adjacent empty square
     * is a one-step move. If the adjacent square holds the opponent and the square beyond it is on
     * the board and empty, the move is a jump of two instead. A square holding the mover's own
     * piece blocks that direction. Each direction adds at most one location, in the order up,
     * down, left, right, then the diagonals; computerMove's choice depends on this order.
     */
    public ArrayList<Location> availableMoves(int x,int y,char opponent) {// opponent is  u when it is called by computer and opponent is c when it is called by user
    	ArrayList<Location> locations = new ArrayList<Location>();
    	// up move and killing possibility
    	if(x-1>=0){
    		
    		if(buttons.get(linearValue(x-1,y)).shape=='e'){// simple one step up move
    			locations.add(new Location(x-1,y));
    		}
    		else if(buttons.get(linearValue(x-1,y)).shape==opponent&&x-2>=0&&buttons.get(linearValue(x-2,y)).shape=='e'){//killing the piece at up
    			locations.add(new Location(x-2,y));
    		}
    		
    	}
    	// down move and killing possibility
    	if(x+1<SIZE){
    		
    		if(buttons.get(linearValue(x+1,y)).shape=='e'){// simple one step down move
    			locations.add(new Location(x+1,y));
    		}
    		else if(buttons.get(linearValue(x+1,y)).shape==opponent&&x+2<SIZE&&buttons.get(linearValue(x+2,y)).shape=='e'){//killing the piece at down
    			locations.add(new Location(x+2,y));
    		}
    		
    	}
    	// left move and killing possibility
    	if(y-1>=0){
    		
    		if(buttons.get(linearValue(x,y-1)).shape=='e'){// simple one step left move
    			locations.add(new Location(x,y-1));
    		}
    		else if(buttons.get(linearValue(x,y-1)).shape==opponent&&y-2>=0&&buttons.get(linearValue(x,y-2)).shape=='e'){//killing the piece at left
    			locations.add(new Location(x,y-2));
    		}
    		
    	}
    	// right move and killing possibility
    	if(y+1<SIZE){
    		
    		if(buttons.get(linearValue(x,y+1)).shape=='e'){//  simple one step right move
    			locations.add(new Location(x,y+1));
    		}
    		else if(buttons.get(linearValue(x,y+1)).shape==opponent&&y+2<SIZE&&buttons.get(linearValue(x,y+2)).shape=='e'){//killing the piece at right
    			locations.add(new Location(x,y+2));
    		}
    		
    	}
    	// Diagonal moves exist only from squares where x+y is even, such as (0,0), (1,1) or (0,2);
    	// from (1,2) only the four straight directions are tried.
    	if((x+y)%2==0){
	    	// diagonal left up move and killing possibility
	    	if(x-1>=0&&y-1>=0){
	    		
	    		if(buttons.get(linearValue(x-1,y-1)).shape=='e'){// simple one step left up move
	    			locations.add(new Location(x-1,y-1));
	    		}
	    		else if(buttons.get(linearValue(x-1,y-1)).shape==opponent&&x-2>=0&&y-2>=0&&buttons.get(linearValue(x-2,y-2)).shape=='e'){//killing the piece at left up
	    			locations.add(new Location(x-2,y-2));
	    		}
	    		
	    	}
	    	// diagonal left down move and killing possibility
	    	if(x+1<SIZE&&y-1>=0){
	    		
	    		if(buttons.get(linearValue(x+1,y-1)).shape=='e'){// simple one step left down move
	    			locations.add(new Location(x+1,y-1));
	    		}
	    		else if(buttons.get(linearValue(x+1,y-1)).shape==opponent&&x+2<SIZE&&y-2>=0&&buttons.get(linearValue(x+2,y-2)).shape=='e'){//killing the piece at left down
	    			locations.add(new Location(x+2,y-2));
	    		}
	    		
	    	}
	    	// diagonal right up move and killing possibility
	    	if(x-1>=0&&y+1<SIZE){
	    		
	    		if(buttons.get(linearValue(x-1,y+1)).shape=='e'){// simple one step right up move
	    			locations.add(new Location(x-1,y+1));
	    		}
	    		else if(buttons.get(linearValue(x-1,y+1)).shape==opponent&&x-2>=0&&y+2<SIZE&&buttons.get(linearValue(x-2,y+2)).shape=='e'){//killing the piece at right up
	    			locations.add(new Location(x-2,y+2));
	    		}
	    		
	    	}
	    	// diagonal right down move and killing possibility
	    	if(x+1<SIZE&&y+1<SIZE){
	    		
	    		if(buttons.get(linearValue(x+1,y+1)).shape=='e'){// simple one step right down move
	    			locations.add(new Location(x+1,y+1));
	    		}
	    		else if(buttons.get(linearValue(x+1,y+1)).shape==opponent&&x+2<SIZE&&y+2<SIZE&&buttons.get(linearValue(x+2,y+2)).shape=='e'){//killing the piece at right down
	    			locations.add(new Location(x+2,y+2));
	    		}
	    		
	    	}
    	}
    	return locations;
    
    }
	/**
	 * True when the piece at (x,y) has at least one jump, with the opponent taken from the current
	 * turn. buttonClick calls it while turn is 'u', so the opponent is then 'c'.
	 */
	public boolean stillLegalMove(int x,int y){// after killing a piece check whether again killing is possible or not
		
		final char opponent;
		if(turn=='u') opponent='c';
		else opponent='u';
		ArrayList<Location> locations = availableMoves(x,y,opponent);
		for(int i=0;i<locations.size();i++){
			if(absoluteValue(locations.get(i).x-x)==2||absoluteValue(locations.get(i).y-y)==2)
				return true;
		}
		return false;
	}
	int absoluteValue(int n){
		if(n<0) return -1*n;
		else return n;
	}
	/**
	 * value2DX and value2DY undo linearValue: index 13 gives row 13/5 = 2 and column 13%5 = 3.
	 */
	int value2DX(int n){
		return (n/SIZE);
	}
	int value2DY(int n){
		return (n%SIZE);
	}
	/**
	 * Chooses and plays the computer's move. The calls must run in order: collect the 'c' pieces,
	 * list their moves, then score each move. After that it takes the best-scoring move, removes
	 * any jumped user piece and returns the turn to the user.
	 */
	public void computerMove(){
		// Cleared first so that pieces from an earlier turn are not scored again.
		computerPieces.clear();
		searchForComputerPieces();
		checkEachMoveForEachPeice();
		computeNoOfAttacks();
		LegalMoveLocation loc1 = new LegalMoveLocation(0,0);
		LegalMoveLocation loc2 = new LegalMoveLocation(0,0);
		boolean flag = false;
		// The first legal move found is the fallback choice. If no 'c' piece has any move, flag
		// stays false and nothing moves.
		for(int i=0;i<computerPieces.size();i++){
			for(int j=0;j<computerPieces.get(i).legalMoveLocations.size();j++){
				loc1.x=computerPieces.get(i).x;
				loc1.y=computerPieces.get(i).y;
				loc2.x=computerPieces.get(i).legalMoveLocations.get(j).x;
				loc2.y=computerPieces.get(i).legalMoveLocations.get(j).y;
				flag=true;
				break;// break the j loop
			}
			if(flag)
				break;// break the i loop
		}
		
		// Seeds the comparison with 100 attacks and 0 kills. A candidate replaces the current
		// choice only when it has no more attacks and no fewer kills, and ties go to the later
		// candidate. For example, with (2 attacks, 0 kills) chosen, (1, 0) replaces it, but (3, 1)
		// does not.
		loc2.noOfAttackedPieces=100;
		loc2.noOfKilledPieces=0;
		// now all the legal moves of all pieces are checked for no of attacks and kills
		for(int i=0;i<computerPieces.size();i++){
			for(int j=0;j<computerPieces.get(i).legalMoveLocations.size();j++){
				if(computerPieces.get(i).legalMoveLocations.get(j).noOfAttackedPieces<=loc2.noOfAttackedPieces && computerPieces.get(i).legalMoveLocations.get(j).noOfKilledPieces>=loc2.noOfKilledPieces){// best move has been found
					loc1.x=computerPieces.get(i).x;
					loc1.y=computerPieces.get(i).y;
					loc2.x=computerPieces.get(i).legalMoveLocations.get(j).x;
					loc2.y=computerPieces.get(i).legalMoveLocations.get(j).y;
					loc2.noOfAttackedPieces=computerPieces.get(i).legalMoveLocations.get(j).noOfAttackedPieces;
					loc2.noOfKilledPieces=computerPieces.get(i).legalMoveLocations.get(j).noOfKilledPieces;
					
				}
			}
		}
		// No 'c' piece had any move, so the board is left unchanged and the user moves again.
		if(!flag){
			turn='u';
			return;
		}
		buttons.get(linearValue(loc1.x,loc1.y)).shape='e';
		buttons.get(linearValue(loc1.x,loc1.y)).button.setBackgroundResource(R.drawable.circle);
		buttons.get(linearValue(loc2.x,loc2.y)).shape='c';
		buttons.get(linearValue(loc2.x,loc2.y)).button.setBackgroundResource(R.drawable.circlec);
		Toast.makeText(this, "Piece " + loc1.x+","+loc1.y+" is moved to "+loc2.x+","+loc2.y, Toast.LENGTH_SHORT).show();
		
		// The jumped square is found by the same midpoint rule as the user's; for example, (0,2)
		// to (2,2) removes (1,2), index 7.
		if(absoluteValue(loc1.x-loc2.x)==2||absoluteValue(loc1.y-loc2.y)==2){// Killed a piece
			int num;
			if(loc1.x==loc2.x){//x is const so killed piece's y location is average between two y's
				num=linearValue(absoluteValue(loc2.x),absoluteValue(loc2.y+loc1.y)/2);
			}
			else if(loc1.y==loc2.y){//y is const so killed piece's x location is average between two x's
				num=linearValue(absoluteValue(loc2.x+loc1.x)/2,absoluteValue(loc2.y));
			}
			else{// both x and y are different
				num=linearValue(absoluteValue(loc2.x+loc1.x)/2,absoluteValue(loc2.y+loc1.y)/2);
			}
			buttons.get(num).shape='e';
			buttons.get(num).button.setBackgroundResource(R.drawable.circle);
			
			// show killed piexes
			String s = "<img src=\"circleu\">";
			// Adds one user-piece image to the left-hand counter for each capture.
			leftPieces.append((Html.fromHtml(s, IG, null)));

		}
		// Handing the turn back lets buttonClick accept taps again.
		turn='u';
	}
	
	/**
	 * Scans the board in row-major order and keeps each 'c' piece's row, column and buttons index.
	 */
	public void searchForComputerPieces(){
		
		for(int i=0;i<buttons.size();i++){
			if(buttons.get(i).shape=='c'){
				computerPieces.add(new Piece(value2DX(i),value2DY(i),i));
			}
		}
		
	}
	
	/**
	 * Moves are listed with 'u' as the opponent, so the computer can jump only user pieces.
	 */
	public void checkEachMoveForEachPeice(){
		ArrayList<Location> locs = new ArrayList<Location>();
		for(int i=0;i<computerPieces.size();i++){
			locs = availableMoves(computerPieces.get(i).x,computerPieces.get(i).y,'u');
			for(int j=0;j<locs.size();j++){
				computerPieces.get(i).legalMoveLocations.add(new LegalMoveLocation(locs.get(j).x,locs.get(j).y));
			}
			locs.clear();
		}
	}
	/**
	 * Tries each move on the shape grid only, leaving backgrounds alone. It empties the source,
	 * marks the target 'c', scores the move, then restores both. The restore sets the target back
	 * to 'e', which is right because availableMoves returns only empty squares. During scoring, a
	 * jumped user piece stays on the board.
	 */
	public void computeNoOfAttacks(){
		for(int i=0;i<computerPieces.size();i++){
			for(int j=0;j<computerPieces.get(i).legalMoveLocations.size();j++){
				buttons.get(computerPieces.get(i).actualLocationInButtons).shape='e';
				buttons.get(linearValue(computerPieces.get(i).legalMoveLocations.get(j).x,computerPieces.get(i).legalMoveLocations.get(j).y)).shape='c';
				computeNoNow(i,j);
				buttons.get(computerPieces.get(i).actualLocationInButtons).shape='c';
				buttons.get(linearValue(computerPieces.get(i).legalMoveLocations.get(j).x,computerPieces.get(i).legalMoveLocations.get(j).y)).shape='e';
				
			}
		}
	}
	/**
	 * Here piece and move are indexes into computerPieces and its legalMoveLocations, not board
	 * coordinates.
	 */
	public void computeNoNow(int piece,int move){
		// t is the stored move object itself, so the increments below update the scores that
		// computerMove compares.
		LegalMoveLocation t = computerPieces.get(piece).legalMoveLocations.get(move);
		ArrayList<Location> locs = new ArrayList<Location>();
		
		// For each user piece, counts the jumps it would have after this move. A piece with two
		// possible jumps adds 2, so the total counts jump moves, not pieces.
		for(int i=0;i<buttons.size();i++){
			if(buttons.get(i).shape=='u'){
				locs = availableMoves(value2DX(i),value2DY(i),'c');
				for(int j=0;j<locs.size();j++){
					if(absoluteValue(locs.get(j).x-value2DX(i))==2||absoluteValue(locs.get(j).y-value2DY(i))==2){
						t.noOfAttackedPieces++;
					}
				}
			}
			// availableMoves returns a new list on each call, so this clear only empties the list
			// before the next square.
			locs.clear();
		}
		// Counts the jump moves open from the move's target square; each one adds one to
		// noOfKilledPieces.
		locs = availableMoves(t.x,t.y,'u');
		for(int j=0;j<locs.size();j++){
			if(absoluteValue(locs.get(j).x-t.x)==2||absoluteValue(locs.get(j).y-t.y)==2){// if there is killing opportunity
				t.noOfKilledPieces++;
			}
		}
	}
	
	/**
	 * Set in onCreate and used by Html.fromHtml in both capture paths to draw the counter images.
	 */
	Html.ImageGetter IG;
}
