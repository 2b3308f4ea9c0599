/*
 * Shows a fullscreen grid of twenty level buttons, two columns by ten rows, placed in pixels from
 * the screen size measured in onCreate. onResume rebuilds the grid each time the activity returns,
 * so buttons unlock against the highest level saved under "levelss" in the "levels" preferences.
 * Clicking an unlocked button starts MainActivity with that level and fixed settings. onCreate
 * must run first, since it sets the sizes, margins and preferences that onResume reads.
 */
package siy.colorpuzzle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

public class Levels extends Activity {
	/**
	 * ratio is the smaller of width/1080 and height/1920, so text scales to whichever side is
	 * tighter.
	 */
	float ratio,ratio1,ratio2,space;
	Double w,h;
	int level;
	int left_margin;
	int top_margin_final;
	SharedPreferences levelsInfo;
	String uri="";

	@Override
	public void onResume() {
	    super.onResume();

	    RelativeLayout rl=(RelativeLayout)findViewById(R.id.Relative2);
	    // Clearing first keeps repeated resumes from stacking duplicate buttons.
	    rl.removeAllViews();
	    
	    Integer acum=1;
	
	    for(int x=0;x<10;x++){
			for(int y=0;y<2;y++){
			
			final Button myButton = new Button(this);
			// The id doubles as the level number, 1 to 20, which the click handler sends as
			// "level".
			myButton.setId(acum);
			// Cells are (w-3 margins)/2 wide and (h-7 spaces)/6 tall, sized so six rows fill the
			// height; for h=1920, space is 38.4 and a cell is about 275 pixels.
			RelativeLayout.LayoutParams lays=new RelativeLayout.LayoutParams((int) ((w-(left_margin*3))/2),(int) ((h-(7*space))/6));
			lays.leftMargin=(int) (left_margin+((((w-(3*left_margin))/2)+left_margin)*y));
			lays.topMargin=(int) (space+((((h-(7*space))/6)+space)*x));
			// After the last row this holds that row's bottom edge, where the white strip goes.
			top_margin_final=(int) (space+((((h-(7*space))/6)+space)*x+((h-(7*space))/6) ));
			myButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent myIntent = new Intent(Levels.this,MainActivity.class);
					myIntent.putExtra("level", myButton.getId());	 
					myIntent.putExtra("difficulty", 0);
					myIntent.putExtra("width", 5);
					myIntent.putExtra("height", 5);
					myIntent.putExtra("players", 1);
					Levels.this.startActivity(myIntent);  
				}
			});			
		    myButton.setText("Level "+acum.toString());
		    myButton.setGravity(Gravity.CENTER);
		    myButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 95*ratio);
		    myButton.setTextColor(Color.WHITE);
		    
		    level=levelsInfo.getInt("levelss", 0);
		    // With no saved value the level is 0, so every button stays locked.
		    if(level>=acum){
		    	myButton.setBackgroundResource(R.drawable.buttons_menu);
		    }
		    else{
		    	myButton.setBackgroundResource(R.drawable.buttons_locked);
		    	myButton.setClickable(false);
		    }
		    
		    rl.addView(myButton,lays);
		    acum+=1;
			}
	    }
	    
	    // A full-width white strip, one space tall, sits just below the last row.
	    Button myButton = new Button(this);
	    myButton.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams lays=new RelativeLayout.LayoutParams((int) (w*1),(int) (space));
		lays.leftMargin=0;
		lays.topMargin=top_margin_final;
		rl.addView(myButton,lays);
	    
	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.levels);
		
		DisplayMetrics metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		h=(double) metrics.heightPixels;
		w=(double) metrics.widthPixels;
		ratio1=(float) (w/1080);
		ratio2=(float) (h/1920);
		if(ratio1>ratio2){
			ratio=ratio2;
		}
		else ratio=ratio1;
		
		space=(float) (h*0.02);
		levelsInfo = getSharedPreferences("levels", MODE_PRIVATE);
		left_margin=(int) (w*0.03);
		

		
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
