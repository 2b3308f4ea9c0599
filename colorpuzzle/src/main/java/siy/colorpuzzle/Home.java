/*
 * Builds the game's home screen entirely in code, switches among its menu panels, and starts game
 * sessions. onCreate sizes every view from the screen's pixel size and adds it to a
 * RelativeLayout, then createAD starts the ad and recommendation SDKs. Click handlers show or hide
 * groups of views to move between the main menu, the board-size panel (single or versus, chosen by
 * the shared players field) and the custom width/height panel; back reverses these steps. Choosing
 * a size starts MainActivity with players, width, height, difficulty and level extras. onResume
 * refreshes the stored per-size records from the "levels" preferences.
 */
package siy.colorpuzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;
import com.ironsource.mobilcore.OnReadyListener;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.telteza.sdk.Bead;

import net.app_c.cloud.sdk.AppCCloud;

/**
 * Activity whose menus are all created in onCreate; which panel is open is tracked only through
 * view visibility plus the players field.
 */
public class Home extends Activity {
	
	
	/**
	 * Labels for the custom-size panel, shown only after Customize is tapped.
	 */
	TextView widthText;
	TextView heightText;
	
	/**
	 * top and down are the fixed image bands above and below the central menu area; down is hidden
	 * while the custom panel is open.
	 */
	ImageView top;
	ImageView down;
	ImageView logo;
	
	/**
	 * Main-menu buttons (singlePlayer, multiPlayer, recommendedGames, recommendedApps) and two
	 * sets of size buttons: small/medium/large with record boxes for single play,
	 * small2/medium2/large2 without records for versus play.
	 */
	Button play;
	Button custo;
	Button multiPlayer;
	Button singlePlayer;
	Button levels;
	/**
	 * Record boxes beside the single-player size buttons; their text is set only in onResume.
	 */
	TextView small_record;
	Button small;
	TextView medium_record;
	Button medium;
	TextView large_record;
	Button large;
	Button small2;
	Button medium2;
	Button large2;
	Button recommendedGames;
	Button recommendedApps;
	
	/**
	 * Preferences file "levels"; onCreate opens it and onResume reads the "small", "medium" and
	 * "large" keys from it.
	 */
	SharedPreferences levelsInfo;
	
	/**
	 * Loaded once in onCreate and reused; panels slide in with animBounce1, main items leave with
	 * animBounce2, and back uses animBounce3 to hide and animBounce to show.
	 */
	Animation animBounce;
	Animation animBounce1;
	Animation animBounce2;
	Animation animBounce3;
	Animation animBounce4;
	Animation animBounce5;
	Animation animBounce6;
	Animation animBounce7;
	
	
	private AppCCloud appCCloud;
			
	GameFeatAppController gfAppController;
	
    EditText input;
    EditText input2;
    /**
     * Exit ad instance, requested in createAD and shown by onBackPressed from the main menu.
     */
    private Bead mBeadExit = null;
	
	/**
	 * Called at the end of onCreate, after setContentView, because it looks up the banner view in
	 * the inflated layout; onStart and finish use the objects it creates, so it must run before
	 * them.
	 */
	public void createAD()
	{
    	// Kept in a field so finish can call appCCloud.finish and the recommended-apps button can
    	// open its web activity.
    	appCCloud = new AppCCloud(this).start();
    	
    	gfAppController = new GameFeatAppController();
    	
    	InMobi.initialize(this,"YOUR_INMOBI_APP_ID");
    	IMBanner banner = (IMBanner) findViewById(R.id.banner);
		banner.loadBanner();
		
		// Requested now so the ad is ready when back is pressed on the main menu.
		mBeadExit = Bead.createExitInstance("YOUR_BEAD_SID",
                Bead.ContentsOrientation.Auto);
        mBeadExit.requestAd(this);
		
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", LOG_TYPE.DEBUG, AD_UNITS.STICKEEZ);
		// Shows the sticker ad once the SDK reports it ready; onStart also calls showStickee on
		// every start.
		MobileCore.setStickeezReadyListener(new OnReadyListener() {
		    @Override
		    public void onReady(AD_UNITS adUnit) {
		        MobileCore.showStickee(Home.this);
		    }
		});
	}
	
	/**
	 * Runs the SDK's own finish step after the activity's finish.
	 */
	public void finish()
	{
		super.finish();
		appCCloud.finish();
	}
	
	/**
	 * 1 for single play, 2 for versus; set by the two main-menu buttons, read by onBackPressed to
	 * know which size set is showing, and passed as the "players" extra.
	 */
	int players = 1;
	
	/**
	 * Runs after onCreate, so gfAppController already exists from createAD.
	 */
	public void onStart()
	{
		super.onStart();
		gfAppController.activateGF(Home.this, true, true, true);
		MobileCore.showStickee(Home.this);
	}
	
	/**
	 * Reads the records on every resume, so values written while a game ran appear when the user
	 * comes back; a missing key shows 0.
	 */
	public void onResume()
	{
		super.onResume();
		Integer medium_movements = levelsInfo.getInt("medium", 0);
		medium_record.setText(medium_movements.toString());
		Integer small_movements = levelsInfo.getInt("small", 0);
		small_record.setText(small_movements.toString());
		Integer large_movements = levelsInfo.getInt("large", 0);
		large_record.setText(large_movements.toString());		
	}
	
	/**
	 * Back either closes the open submenu and restores the main menu, or on the main menu shows
	 * the exit ad; super.onBackPressed is never called here, so this method does not itself finish
	 * the activity.
	 */
	@Override
	public void onBackPressed() 
	{
		// The logo is hidden whenever a size panel is open, so an invisible logo means a submenu
		// is showing.
		if(logo.getVisibility()==View.INVISIBLE)
		{
			// Levels is shown only by the single-player path, so it is hidden only if visible.
			if(levels.getVisibility()==View.VISIBLE)
			{
				levels.startAnimation(animBounce3);
				levels.setVisibility(View.INVISIBLE);
			}
			
			// players decides which size set is open: the set with records for 1, the plain set
			// for 2.
			if(players==1)
			{
				small.startAnimation(animBounce3);
				small.setVisibility(View.INVISIBLE);
				small_record.startAnimation(animBounce3);
				small_record.setVisibility(View.INVISIBLE);
				medium.startAnimation(animBounce3);
				medium.setVisibility(View.INVISIBLE);
				medium_record.startAnimation(animBounce3);
				medium_record.setVisibility(View.INVISIBLE);
				large.startAnimation(animBounce3);
				large.setVisibility(View.INVISIBLE);
				large_record.startAnimation(animBounce3);
				large_record.setVisibility(View.INVISIBLE);
			}
			else
			{
				small2.startAnimation(animBounce3);
				small2.setVisibility(View.INVISIBLE);
				medium2.startAnimation(animBounce3);
				medium2.setVisibility(View.INVISIBLE);
				large2.startAnimation(animBounce3);
				large2.setVisibility(View.INVISIBLE);
			}
			// Customize appears in both panels, so it is always hidden here.
			custo.startAnimation(animBounce3);
			custo.setVisibility(View.INVISIBLE);
			logo.startAnimation(animBounce);
			logo.setVisibility(View.VISIBLE);
			singlePlayer.startAnimation(animBounce);
			singlePlayer.setVisibility(View.VISIBLE);
			recommendedGames.startAnimation(animBounce);
			recommendedGames.setVisibility(View.VISIBLE);
			multiPlayer.startAnimation(animBounce);
			multiPlayer.setVisibility(View.VISIBLE);
			recommendedApps.startAnimation(animBounce);
			recommendedApps.setVisibility(View.VISIBLE);
			
			// The custom-size controls are hidden without animation, whether or not they were
			// shown.
			widthText.setVisibility(View.INVISIBLE);
			heightText.setVisibility(View.INVISIBLE);
			input.setVisibility(View.INVISIBLE);
			input2.setVisibility(View.INVISIBLE);
			play.setVisibility(View.INVISIBLE);
			
			// down is hidden only while the custom panel is open; bringing it back covers the area
			// where the custom controls sit.
			if(down.getVisibility()==View.INVISIBLE)
			{
				down.startAnimation(animBounce6);
				down.setVisibility(View.VISIBLE);
			}
			// Leaves early so the exit ad is not shown when back only closes a submenu.
			return;
		}
		else
		{
			mBeadExit.showAd(Home.this);	
		}
	}
	
	/**
	 * Builds the whole screen in code; every position is a fraction of the screen height h or
	 * width w, so the layout scales with the device.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Must come before setContentView, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_home);
		
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
		animBounce1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce1);
		animBounce2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce2);
		animBounce3 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce3);
		animBounce4 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce4);
		animBounce5 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce5);
		animBounce6 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce6);
		animBounce7 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce7);
		
		// Pixel size of the default display, used below as the base for all sizes.
		DisplayMetrics metrics = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		Double h = (double) metrics.heightPixels;
		Double w = (double) metrics.widthPixels;
		
		// text scale relative to a 1080x1920 reference screen
		float ratio1 = (float) (w / 1080);
		// The smaller of the two ratios is used so text fits both dimensions, e.g. 1080x2400 gives
		// ratio1 1.0 and ratio2 1.25, so ratio is 1.0; 720x1280 gives 0.667.
		float ratio2 = (float) (h / 1920);
		float ratio;
		if(ratio1 > ratio2)
			ratio = ratio2;
		else
			ratio = ratio1;
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.Relative1);
		rl.setBackgroundColor(getResources().getColor(R.color.home_fondo));
		
		// On first run "levelss" reads 0 and is set to 1; commit writes it synchronously before
		// the screen continues.
		levelsInfo =  getSharedPreferences("levels", MODE_PRIVATE);
		Editor editor = levelsInfo.edit();
		if(levelsInfo.getInt("levelss", 0)==0)
		{
			editor.putInt("levelss", 1);
			editor.commit();
		}
		
		// The central band takes 60% of the screen height; the top and bottom images each get the
		// remaining 20%.
		float espacioCentral = 0.6f;
		float buttontam = 0.12f;
		float logotam = 0.3f;
		float space_top = 0.0f;
		// Main-menu spacing: the logo (0.3) plus four buttons (4 x 0.12) plus five equal gaps fill
		// the central band, so each gap is (1 - 0.3 - 0.48) / 5 = 0.044 of it.
		float space = (1.0f-logotam-4.0f*buttontam-space_top)/5.0f;
		
		// Size-panel spacing: five buttons (levels or the first row, three sizes, Customize) plus
		// six gaps fill the band, so each gap is (1 - 0.6) / 6 ≈ 0.0667 of it.
		float space_players = (1.0f-5.0f*buttontam)/6.0f;
		
		top = new ImageView(this);
		top.setBackgroundDrawable(getResources().getDrawable(R.drawable.top));
		// Top band is full width and (1 - 0.6) / 2 = 20% of the height; on a 1080x1920 screen that
		// is 384 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (w*1.0), (int) (h*(1.0f-espacioCentral)/2.0));
		params.leftMargin= 0;
		params.topMargin= 0;
		rl.addView(top, params);
		
		down = new ImageView(this);
		down.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) (w*1.0), (int) (h*(1.0f-espacioCentral)/2.0));
		params1.leftMargin= 0;
		// Bottom band starts after the top band and the central band: 384 + 1152 = 1536 px on a
		// 1920 px high screen.
		params1.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+h*espacioCentral);
		rl.addView(down, params1);
		
		logo = new ImageView(this);
		logo.setBackgroundDrawable(getResources().getDrawable(R.drawable.logo));
		// Logo height is 0.3 of the central band and its width keeps a height/width of 0.812; on
		// 1920 px height that is about 345 x 425 px.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) (h*logotam*espacioCentral/0.812), (int) (h*logotam*espacioCentral));
		// Centres the logo horizontally: (1080 - 425.6) / 2 ≈ 327 px.
		params2.leftMargin= (int) ((w-h*logotam*espacioCentral/0.812)/2.0);
		params2.topMargin= (int) (h*(1.0f-espacioCentral)/2.0);
		rl.addView(logo, params2);
		
		singlePlayer = new Button(this);
		singlePlayer.setText("一人でプレイ");
		singlePlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		singlePlayer.setTextColor(Color.WHITE);
		singlePlayer.setBackgroundResource(R.drawable.buttons_menu);
		// Menu buttons are 60% of the width, leaving 20% on each side, and 0.12 of the central
		// band high (138 px on 1920 px height).
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) (w*0.6), (int) (h*espacioCentral*buttontam));
		params3.leftMargin= (int)(0.2*w);
		// First button sits below the top band, the logo and one gap: 384 + 345.6 + 50.7 ≈ 780 px
		// on a 1080x1920 screen.
		params3.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+h*space_top+h*logotam*espacioCentral+space*espacioCentral*h);
		singlePlayer.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
			// Records the mode before showing the single-player panel so the size buttons pass
			// players 1.
			players = 1;
			
			logo.startAnimation(animBounce2);
			logo.setVisibility(View.INVISIBLE);
			singlePlayer.startAnimation(animBounce2);
			singlePlayer.setVisibility(View.INVISIBLE);
			recommendedGames.startAnimation(animBounce2);
			recommendedGames.setVisibility(View.INVISIBLE);
			multiPlayer.startAnimation(animBounce2);
			multiPlayer.setVisibility(View.INVISIBLE);
			recommendedApps.startAnimation(animBounce2);
			recommendedApps.setVisibility(View.INVISIBLE);
			
			// Levels and the size buttons with records form the single-player panel.
			levels.startAnimation(animBounce1);
			levels.setVisibility(View.VISIBLE);
			
			small.startAnimation(animBounce1);
			small.setVisibility(View.VISIBLE);
			small_record.startAnimation(animBounce1);
			small_record.setVisibility(View.VISIBLE);
			medium.startAnimation(animBounce1);
			medium.setVisibility(View.VISIBLE);
			medium_record.startAnimation(animBounce1);
			medium_record.setVisibility(View.VISIBLE);
			large.startAnimation(animBounce1);
			large.setVisibility(View.VISIBLE);
			large_record.startAnimation(animBounce1);
			large_record.setVisibility(View.VISIBLE);
			custo.startAnimation(animBounce1);
			custo.setVisibility(View.VISIBLE);
			}
		});
		rl.addView(singlePlayer, params3);
		
		multiPlayer = new Button(this);
		multiPlayer.setText("対戦プレイ");
		multiPlayer.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		multiPlayer.setTextColor(Color.WHITE);
		multiPlayer.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int) (w*0.6), (int) (h*espacioCentral*buttontam));
		params4.leftMargin= (int)(0.2*w);
		// Each later main button adds one gap and one button height: 384 + 345.6 + 2 x 50.7 +
		// 138.2 ≈ 969 px.
		params4.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+h*space_top+h*logotam*espacioCentral+2.0f*space*espacioCentral*h+buttontam*espacioCentral*h);
		multiPlayer.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
			// Versus mode shows the size buttons without records and no Levels button.
			players = 2;
			
			logo.startAnimation(animBounce2);
			logo.setVisibility(View.INVISIBLE);
			singlePlayer.startAnimation(animBounce2);
			singlePlayer.setVisibility(View.INVISIBLE);
			recommendedGames.startAnimation(animBounce2);
			recommendedGames.setVisibility(View.INVISIBLE);
			multiPlayer.startAnimation(animBounce2);
			multiPlayer.setVisibility(View.INVISIBLE);
			recommendedApps.startAnimation(animBounce2);
			recommendedApps.setVisibility(View.INVISIBLE);
			
			small2.startAnimation(animBounce1);
			small2.setVisibility(View.VISIBLE);
			medium2.startAnimation(animBounce1);
			medium2.setVisibility(View.VISIBLE);
			large2.startAnimation(animBounce1);
			large2.setVisibility(View.VISIBLE);
			custo.startAnimation(animBounce1);
			custo.setVisibility(View.VISIBLE);
			}
		});
		rl.addView(multiPlayer, params4);
		
		recommendedGames = new Button(this);
		recommendedGames.setText("おすすめゲームアプリ");
		recommendedGames.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		recommendedGames.setTextColor(Color.WHITE);
		recommendedGames.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams((int) (w*0.6), (int) (h*espacioCentral*buttontam));
		params5.leftMargin= (int)(0.2*w);
		// The last main button ends near 1485 px on a 1920 px screen, inside the 1536 px where the
		// bottom band starts.
		params5.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+h*space_top+h*logotam*espacioCentral+3.0f*space*espacioCentral*h+2.0f*buttontam*espacioCentral*h);
		rl.addView(recommendedGames, params5);
		recommendedGames.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Opens the recommended-games list of the SDK activated in onStart.
				gfAppController.show(Home.this);  
			}
		});
		
		recommendedApps = new Button(this);
		recommendedApps.setText("おすすめアプリ");
		recommendedApps.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		recommendedApps.setTextColor(Color.WHITE);
		recommendedApps.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams((int) (w*0.6), (int) (h*espacioCentral*buttontam));
		params6.leftMargin= (int)(0.2*w);
		params6.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+h*space_top+h*logotam*espacioCentral+4.0f*space*espacioCentral*h+3.0f*buttontam*espacioCentral*h);
		recommendedApps.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// Uses the instance started in createAD.
				appCCloud.Ad.callWebActivity();		
			}
		});
		rl.addView(recommendedApps, params6);
		
		levels = new Button(this);
		levels.setText("Levels");
		levels.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		levels.setTextColor(Color.WHITE);
		levels.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams((int) (w*0.6), (int) (h*espacioCentral*buttontam));
		params7.leftMargin= (int)(0.2*w);
		// First slot of the size panel, one gap below the top band: 384 + 76.8 ≈ 461 px.
		params7.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+(1.0f*space_players)*espacioCentral*h);
		levels.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// Opens the Levels activity; no extras are passed.
				Intent myIntent = new Intent(Home.this, Levels.class);
				Home.this.startActivity(myIntent);		
			}
		});
		rl.addView(levels, params7);
		
		small = new Button(this);
		small.setText("Small");
		small.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		small.setTextColor(Color.WHITE);
		small.setBackgroundResource(R.drawable.buttons_menu);
		// Single-player size buttons are narrower (0.46 of the width) to leave room for the record
		// box at 0.67 of the width.
		RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams((int) (w*0.46), (int) (h*espacioCentral*buttontam));
		params8.leftMargin= (int)(0.2*w);
		// Slot n of the size panel is below n buttons and n+1 gaps; the Small row is slot 1: 384 +
		// 138.2 + 153.6 ≈ 676 px.
		params8.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+h*espacioCentral*buttontam+(2.0f*space_players)*espacioCentral*h);
		small.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// Small preset: an 8x8 board with difficulty 1 and level 0; players carries the
				// current mode.
				Intent myIntent = new Intent(Home.this, MainActivity.class);
				myIntent.putExtra("players", players);
				myIntent.putExtra("width", 8);
				myIntent.putExtra("height", 8);
				myIntent.putExtra("difficulty", 1);
				myIntent.putExtra("level", 0);
				Home.this.startActivity(myIntent);		
			}
		});
		rl.addView(small, params8);
		
		small2 = new Button(this);
		small2.setText("Small");
		small2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		small2.setTextColor(Color.WHITE);
		small2.setBackgroundResource(R.drawable.buttons_menu);
		// Versus buttons use the full 0.6 width because they have no record box.
		RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams((int) (w*0.6), (int) (h*espacioCentral*buttontam));
		params9.leftMargin= (int)(0.2*w);
		params9.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+h*espacioCentral*buttontam+(2.0f*space_players)*espacioCentral*h);
		small2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent myIntent = new Intent(Home.this, MainActivity.class);
				myIntent.putExtra("players", players);
				myIntent.putExtra("width", 8);
				myIntent.putExtra("height", 8);
				myIntent.putExtra("difficulty", 1);
				myIntent.putExtra("level", 0);
				Home.this.startActivity(myIntent);		
			}
		});
		rl.addView(small2, params9);
		
		small_record = new TextView(this);
		small_record.setBackgroundResource(R.drawable.buttons_menu_normal);
		small_record.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		small_record.setGravity(Gravity.CENTER);
		small_record.setTextColor(Color.WHITE);
		// Record box is 0.13 wide at 0.67, ending at 0.8 of the width in line with the other
		// buttons' right edge.
		RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams((int) (w*0.13), (int) (h*espacioCentral*buttontam));
		// 0.01 of the width separates the size button (ending at 0.66) from its record box.
		params10.leftMargin= (int)(0.67*w);
		params10.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+h*espacioCentral*buttontam+(2.0f*space_players)*espacioCentral*h);
		rl.addView(small_record, params10);
		
		medium = new Button(this);
		medium.setText("Medium");
		medium.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		medium.setTextColor(Color.WHITE);
		medium.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams((int) (w*0.46), (int) (h*espacioCentral*buttontam));
		params11.leftMargin= (int)(0.2*w);
		// Medium preset is 12x12 with difficulty 2; Large below uses 16x16 with difficulty 3.
		params11.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+2.0*h*espacioCentral*buttontam+(3.0f*space_players)*espacioCentral*h);
		medium.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent myIntent = new Intent(Home.this, MainActivity.class);
				myIntent.putExtra("players", players);
				myIntent.putExtra("width", 12);
				myIntent.putExtra("height", 12);
				myIntent.putExtra("difficulty", 2);
				myIntent.putExtra("level", 0);
				Home.this.startActivity(myIntent);		
			}
		});
		rl.addView(medium, params11);
		
		medium2 = new Button(this);
		medium2.setText("Medium");
		medium2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		medium2.setTextColor(Color.WHITE);
		medium2.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams((int) (w*0.6), (int) (h*espacioCentral*buttontam));
		params12.leftMargin= (int)(0.2*w);
		params12.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+2.0*h*espacioCentral*buttontam+(3.0f*space_players)*espacioCentral*h);
		medium2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent myIntent = new Intent(Home.this, MainActivity.class);
				myIntent.putExtra("players", players);
				myIntent.putExtra("width", 12);
				myIntent.putExtra("height", 12);
				myIntent.putExtra("difficulty", 2);
				myIntent.putExtra("level", 0);
				Home.this.startActivity(myIntent);		
			}
		});
		rl.addView(medium2, params12);
		
		medium_record = new TextView(this);
		medium_record.setBackgroundResource(R.drawable.buttons_menu_normal);
		medium_record.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		medium_record.setGravity(Gravity.CENTER);
		medium_record.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams((int) (w*0.13), (int) (h*espacioCentral*buttontam));
		params13.leftMargin= (int)(0.67*w);
		params13.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+2.0*h*espacioCentral*buttontam+(3.0f*space_players)*espacioCentral*h);
		rl.addView(medium_record, params13);
		
		large = new Button(this);
		large.setText("Large");
		large.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		large.setTextColor(Color.WHITE);
		large.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams((int) (w*0.46), (int) (h*espacioCentral*buttontam));
		params14.leftMargin= (int)(0.2*w);
		// Large row, slot 3: 384 + 414.7 + 307.2 ≈ 1106 px.
		params14.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+3.0*h*espacioCentral*buttontam+(4.0f*space_players)*espacioCentral*h);
		large.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent myIntent = new Intent(Home.this, MainActivity.class);
				myIntent.putExtra("players", players);
				myIntent.putExtra("width", 16);
				myIntent.putExtra("height", 16);
				myIntent.putExtra("difficulty", 3);
				myIntent.putExtra("level", 0);
				Home.this.startActivity(myIntent);		
			}
		});
		rl.addView(large, params14);
		
		large2 = new Button(this);
		large2.setText("Large");
		large2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		large2.setTextColor(Color.WHITE);
		large2.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams((int) (w*0.6), (int) (h*espacioCentral*buttontam));
		params15.leftMargin= (int)(0.2*w);
		params15.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+3.0*h*espacioCentral*buttontam+(4.0f*space_players)*espacioCentral*h);
		large2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Intent myIntent = new Intent(Home.this, MainActivity.class);
				myIntent.putExtra("players", players);
				myIntent.putExtra("width", 16);
				myIntent.putExtra("height", 16);
				myIntent.putExtra("difficulty", 3);
				myIntent.putExtra("level", 0);
				Home.this.startActivity(myIntent);		
			}
		});
		rl.addView(large2, params15);
		
		large_record = new TextView(this);
		large_record.setBackgroundResource(R.drawable.buttons_menu_normal);
		large_record.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		large_record.setGravity(Gravity.CENTER);
		large_record.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams params16 = new RelativeLayout.LayoutParams((int) (w*0.13), (int) (h*espacioCentral*buttontam));
		params16.leftMargin= (int)(0.67*w);
		params16.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+3.0*h*espacioCentral*buttontam+(4.0f*space_players)*espacioCentral*h);
		rl.addView(large_record, params16);
		
		custo = new Button(this);
		custo.setText("Customize");
		custo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
		custo.setTextColor(Color.WHITE);
		custo.setBackgroundResource(R.drawable.buttons_menu);
		RelativeLayout.LayoutParams params17 = new RelativeLayout.LayoutParams((int) (w*0.6), (int) (h*espacioCentral*buttontam));
		params17.leftMargin= (int)(0.2*w);
		// Customize is slot 4 and ends near 1459 px, still above the bottom band on a 1920 px
		// screen.
		params17.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+4.0*h*espacioCentral*buttontam+(5.0f*space_players)*espacioCentral*h);
		custo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// Acts only while down is visible, so repeated taps while the custom panel is open
				// do nothing.
				if(down.getVisibility()!=View.INVISIBLE)
				{
					down.startAnimation(animBounce5);
					down.setVisibility(View.INVISIBLE);
									
					// Reveals the custom controls after 500 ms; onTick does nothing, only onFinish
					// matters.
					new CountDownTimer(500, 500) {
			    	     public void onTick(long millisUntilFinished) {
			    	     }
	
			    	     // The custom controls occupy the area freed by hiding down.
			    	     public void onFinish() {			    		     		    		     
			    	    	 widthText.setVisibility(View.VISIBLE);
			    	    	 heightText.setVisibility(View.VISIBLE);
			    	    	 input.setVisibility(View.VISIBLE);
			    	    	 input2.setVisibility(View.VISIBLE);
			    	    	 play.setVisibility(View.VISIBLE);
			    	     }
			    	  }.start();
				}
			}
		});
		rl.addView(custo, params17);
		
		widthText = new TextView(this);
		widthText.setTextColor(getResources().getColor(R.color.button_fondo));
		widthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45*ratio);
		widthText.setText("Width");
		// The second setTextSize replaces the 45*ratio set above, so the label uses 50*ratio;
		// input positions below depend on this size.
		widthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50*ratio);
		widthText.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params18 = new RelativeLayout.LayoutParams((int) (w*0.25), (int) (h*0.06));
		params18.leftMargin= (int) ((w*0.25)/4.0);
		// Custom labels start at slot 5 of the size panel: 384 + 5 x 138.24 + 6 x 76.8 = 1536 px,
		// exactly where the bottom band begins, which is why down is hidden first.
		params18.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+5.0*h*espacioCentral*buttontam+(6.0f*space_players)*espacioCentral*h);
		rl.addView(widthText, params18);
		
		heightText = new TextView(this);
		heightText.setTextColor(getResources().getColor(R.color.button_fondo));
		heightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45*ratio);
		heightText.setText("Height");
		heightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50*ratio);
		heightText.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params19 = new RelativeLayout.LayoutParams((int) (w*0.25), (int) (h*0.06));
		// Columns are 0.25 of the width with gaps of a quarter column: Width at 0.0625, Height at
		// 0.375 and Play at 0.6875, ending at 0.9375 to leave equal 0.0625 margins.
		params19.leftMargin= (int) ((w*0.25)/4.0+(w*0.25)+(w*0.25)/4.0);
		params19.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+5.0*h*espacioCentral*buttontam+(6.0f*space_players)*espacioCentral*h);
		rl.addView(heightText, params19);
		
		input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setBackgroundColor(Color.WHITE);
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
        input.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params20 = new RelativeLayout.LayoutParams((int) (w*0.25), (int) (h*0.07));
        params20.leftMargin= (int) ((w*0.25)/4.0);
        // Inputs sit below the label's text size plus one gap: 1536 + 50 + 76.8 ≈ 1663 px with
        // ratio 1.
        params20.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+5.0*h*espacioCentral*buttontam+widthText.getTextSize()+(7.0f*space_players)*espacioCentral*h);
        rl.addView(input, params20);
        
        
		input2 = new EditText(this);
		input2.setInputType(InputType.TYPE_CLASS_NUMBER);
        input2.setBackgroundColor(Color.WHITE);
        input2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60*ratio);
        input2.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params21 = new RelativeLayout.LayoutParams((int) (w*0.25), (int) (h*0.07));
        params21.leftMargin= (int) ((w*0.25)/4.0+(w*0.25)+(w*0.25)/4.0);
        params21.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+5.0*h*espacioCentral*buttontam+widthText.getTextSize()+(7.0f*space_players)*espacioCentral*h);
        rl.addView(input2, params21);
        
        play = new Button(this);
        play.setText("Play");
        play.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45*ratio);
        play.setTextColor(Color.WHITE);
        play.setBackgroundResource(R.drawable.buttons_menu);
        RelativeLayout.LayoutParams params22 = new RelativeLayout.LayoutParams((int) (w*0.25), (int) (h*0.07));
        // Third column: 0.0625 + 0.5 + 0.125 = 0.6875 of the width.
        params22.leftMargin= (int) ((w*0.25)/4.0+(w*0.25)*2.0+(w*0.25)/4.0*2.0);
        params22.topMargin= (int) (h*(1.0f-espacioCentral)/2.0+5.0*h*espacioCentral*buttontam+widthText.getTextSize()+(7.0f*space_players)*espacioCentral*h);
        play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// Empty fields count as 0, which then fails the range check and shows the dialog.
				int wid = 0;
				if(!input.getText().toString().equals(""))
					wid = Integer.parseInt(input.getText().toString());
				int hei = 0;
				if(!input2.getText().toString().equals(""))
					hei = Integer.parseInt(input2.getText().toString());
				// Both sides must be 5 to 20 inclusive; for example 4x10 is rejected and 20x5 is
				// accepted.
				if(wid>=5 && wid<=20 && hei>=5 && hei<=20)
				{
					Intent myIntent = new Intent(Home.this, MainActivity.class);
					myIntent.putExtra("players", players);
					myIntent.putExtra("width", wid);
					myIntent.putExtra("height", hei);
					myIntent.putExtra("difficulty", 0);
					myIntent.putExtra("level", 0);
					Home.this.startActivity(myIntent);		
				}
				else
				{
					// Dialog's Ok handler does nothing; it only closes the dialog so the user can
					// edit the values.
					new AlertDialog.Builder(Home.this)
				    .setMessage("Incorrect values! [5-20]")
				    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) {}
				    }).show();
				}
			}
		});
        rl.addView(play, params22);
		
		// The start state is the main menu: every panel view is hidden and only the logo animates
		// in.
		logo.startAnimation(animBounce4);
        levels.setVisibility(View.INVISIBLE);
        small.setVisibility(View.INVISIBLE);
        small2.setVisibility(View.INVISIBLE);
        small_record.setVisibility(View.INVISIBLE);
        medium.setVisibility(View.INVISIBLE);
        medium2.setVisibility(View.INVISIBLE);
        medium_record.setVisibility(View.INVISIBLE);
        large.setVisibility(View.INVISIBLE);
        large2.setVisibility(View.INVISIBLE);
        large_record.setVisibility(View.INVISIBLE);
        custo.setVisibility(View.INVISIBLE);
        widthText.setVisibility(View.INVISIBLE);
        heightText.setVisibility(View.INVISIBLE);
        input.setVisibility(View.INVISIBLE);
        input2.setVisibility(View.INVISIBLE);
        play.setVisibility(View.INVISIBLE);
        		
		// Runs last, after setContentView has created the banner view it looks up.
		createAD();
	}
}
