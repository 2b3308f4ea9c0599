/*
 * Runs one game of a colour-flood puzzle on a grid of coloured buttons, either alone against a
 * move limit or board size, or for two players sharing one screen. onCreate reads the mode from
 * the intent extras, sizes the board to the screen, and builds the cells, board buttons, score
 * text and a row of six colour buttons per player, then claims each player's starting region. Each
 * colour click runs update, a recursive fill from that player's corner, then reset to clear visit
 * flags, refreshes the counters and which colours may be picked, and calls check_final.
 * check_final detects the end, stores progress in the "levels" preferences and shows a dialog that
 * finishes or restarts the activity, after publi may show a full-screen ad.
 */
package siy.colorpuzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.metaps.Exchanger;

public class MainActivity extends Activity {

	/**
	 * Asks for confirmation before leaving; only the positive button finishes the activity, the
	 * negative one just closes the dialog, and setCancelable(false) stops back or outside touches
	 * from dismissing it without a choice.
	 */
	@Override
	public void onBackPressed() {
		String msg = getResources().getString(R.string.finished_dialog_message);
		String yes = getResources().getString(R.string.yes);
		String no = getResources().getString(R.string.no);
		new AlertDialog.Builder(this).setMessage(msg)
		.setNegativeButton(no,
			    new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        }

			    })
			    .setPositiveButton(yes,
			    new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			            finish();
			        }
			    })
			    .setCancelable(false)
			    .show();
	}
	/**
	 * Cross images laid over each player's six colour buttons, indexed like jugador1 and jugador2;
	 * a visible cross marks a colour that player cannot pick right now.
	 */
	ImageView[] equis1,equis2;

	/**
	 * Starts the Exchanger SDK for this activity; displayInterstitial relies on it, and onCreate
	 * calls this as its last step.
	 */
	public void createAD(){
		Exchanger.start(this, "METAPS_APP_ID", 2, false);
	}
	
	/**
	 * Defaults only; onCreate overwrites both from the extras and, in level or difficulty mode,
	 * from the tables below.
	 */
	Integer width = 8; //Ancho del tablero
	Integer height= 8; //Alto del tablero
	/**
	 * Mode values from the extras: level is 1..24 or 0, difficulty 1..3 or 0, and players equal to
	 * 2 selects two-player mode.
	 */
	Integer players,level,difficulty;
	InterstitialAd interstitialAd;
        
	/**
	 * tablero holds per-cell state (colour resource id, owner in jugada with 0 meaning unowned,
	 * comprobado as the visit flag) and botones the matching views, both indexed [row][column].
	 */
	Posicion[][]tablero= null;
	Button[][]botones=null;
    Button[]jugador1=null;
    Button[]jugador2=null;
	
	boolean dosJugadores=false;
	
	/**
	 * Per-level tables indexed by level-1, with 24 entries each; level 3 gives 15 moves on a 9x9
	 * board. check_final treats level 24 as the last one.
	 */
	int movements_levels[]={13,14,15,18,19,20,21,22,24,25,26,27,26,25,30,29,28,33,32,31,30,29,28,27};
	int height_levels[]={7,8,9,10,11,12,13,14,15,16,17,18,18,18,19,19,19,20,20,20,20,20,20,20};
	int width_levels[]={7,8,9,10,11,12,13,14,15,16,17,18,18,18,19,19,19,20,20,20,20,20,20,20};
	
	/**
	 * Board side for difficulty 1, 2 and 3 (SMALL, MEDIUM, LARGE), indexed by difficulty-1.
	 */
	int height_diff[]={8,12,16};
	int width_diff[]={8,12,16};
	
	/**
	 * movements counts colour picks in single-player mode; movements_max only ends a game in level
	 * mode.
	 */
	Integer movements_max=20; //Movimientos máximos por defecto
	Integer movements=0;
	int turno=1;
	/**
	 * puntuaciones[p-1] counts the cells owned by player p; a single-player board is solved when
	 * puntuaciones[0] equals height*width.
	 */
	int puntuaciones[]=new int[2];
	String titulo="";
	/**
	 * Colour currently held by player 1's region, used in single-player mode to re-enable that
	 * colour's button after the next pick.
	 */
	int ultimoColor;
	/**
	 * The six selectable colours; a colour's position here is its index into jugador1 and equis1
	 * through getIndice. Player 2's row shows them in reverse order.
	 */
	int colores[]={R.color.Red,R.color.Blue,R.color.Yellow,R.color.Green,R.color.Black,R.color.Orange};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView adds content, otherwise
		// the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The smart banner's height is taken off the screen height, so every later vertical
		// position is a fraction of the reduced h.
		int espacioOcupado=AdSize.SMART_BANNER.getHeightInPixels(this);
		Double h=new Double(metrics.heightPixels),w=new Double(metrics.widthPixels);
		
		h=h-espacioOcupado;
		
		// Text scale relative to a 1080x1776 reference, taking the smaller ratio so text fits both
		// ways; 540 wide and 1332 tall gives 0.5 and 0.75, so scale is 0.5.
		float widthProportion=(float)(w/1080);
		float heightProportion=(float)(h/1776);
		float scale=widthProportion;
		if(widthProportion>heightProportion)
			scale=heightProportion;
		
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.Relative);
		
		//Recoger datos de la activity anterior-----------------------------------------------------------------------------------------------
		Bundle bundle = this.getIntent().getExtras();
		
		// getInt returns 0 for missing keys, so absent extras fall back; a level takes priority
		// over a difficulty, which takes priority over the custom width and height.
		level=bundle.getInt("level");
		difficulty=bundle.getInt("difficulty");
		height=bundle.getInt("height");
		width=bundle.getInt("width");
		players=bundle.getInt("players");
				
		if(players==2){
			dosJugadores=true;
		}
		
		if(level!=0){
			titulo="LEVEL "+level.toString();
			// Level mode replaces whatever width and height came in the extras, so Next Level can
			// pass the old size harmlessly.
			movements_max=movements_levels[level-1];
			width=width_levels[level-1];
			height=height_levels[level-1];
		}
		
		else if(difficulty!=0){
				width=width_diff[difficulty-1];
				height=height_diff[difficulty-1];
				switch(difficulty){
					case 1: titulo="SMALL"; break;
					case 2: titulo="MEDIUM";break;
					case 3: titulo="LARGE";	break;
					default:break;
				}
		}
		
		else{
			// Custom board, titled like "10X6" from the extras.
			titulo=width.toString()+"X"+height.toString();
		}

		//Pintar el tablero----------------------------------------------------------------------------------------------------------------
		tablero = new Posicion[height][width];		
		
		
		equis1=new ImageView[6];
		equis2=new ImageView[6];
		// Gap between cells as a fraction of screen width, used for both the horizontal and
		// vertical gaps.
		float espacio=(float) 0.007; //Espacio entre filas
		int margen=(int) (w*0.03);
		
		double tableroHeight=h*0.65;//Tamaño del area de juego.
		
		// Cell side so that the columns plus their gaps fill the width minus 3% on each side; 1080
		// wide with 8 columns gives 1080-64.8-7*7.56 = 962.28, divided by 8, so 120 px.
		int grosorBoton = (int) ((w-w*0.06-w*espacio*(width-1))/(width)); //Calculo el tamaño que deberian tener las celdas.
		// With h at 1776 the board area is 1154.4; 8 rows of 120 plus 52.92 of gaps leave 141 px,
		// so marginTop is 70 to centre the grid vertically.
		int espacioSobrante=(int) (tableroHeight-height*grosorBoton-w*espacio*(height-1));// Realizando una resta calculo el espacio vertical sobrante.
		int marginTop=(int) ((espacioSobrante)/2.0); //Alternativa para centrar verticalmente las celdas del tablero antes de hacer la comprobación.
        
		// If the rows do not fit in 65% of h, cells are sized from the height instead and the grid
		// sits at the top of the area with marginTop 0; marginLeft below then centres the narrower
		// grid horizontally.
		if(height*grosorBoton+(height-1)*w*espacio>tableroHeight){ //Comprueba si los botones caben verticalmente. Si no, reduce su tamaño para que quepan.
			tableroHeight=h-h*0.35-w*espacio*(height-1);
			grosorBoton = (int) (tableroHeight/(height));
			espacioSobrante=(int) (w-width*grosorBoton-w*espacio*(width-1));
			marginTop=(int) ((espacioSobrante)/2.0);
			marginTop=0;
		}
		
		// Horizontal centring from the final cell size; 1080 wide with 8 cells of 120 gives
		// (1080-960-52.92)/2, so 33.
		int marginLeft=(int) ((w-width*grosorBoton-(width-1)*espacio*w)/2.0);
		
		// Two-player mode splits the background into a top half and a bottom half, one per player
		// side; single-player colours the whole layout.
		if(dosJugadores){
			//Separacion entre los dos jugadores----------------------------------------------------------------------------
			ImageView bg1=new ImageView(this);
			ImageView bg2=new ImageView(this);
			bg1.setBackgroundColor(getResources().getColor(R.color.Rojo_fondo));
			bg2.setBackgroundColor(getResources().getColor(R.color.Azul_fondo));
			
			LayoutParams params = new LayoutParams((int) (w*1.0),(int) (h*0.5));
	    	params.leftMargin = 0;
	    	params.topMargin = 0;
	    	rl.addView(bg1,params);
	    	      
			
			 LayoutParams params1 = new LayoutParams((int) (w*1.0),(int) (h*0.5));
			 params1.leftMargin = 0;
			 params1.topMargin = (int) (h*0.5);
			 rl.addView(bg2,params1);
		}
		else{
			rl.setBackgroundColor(getResources().getColor(R.color.Azul_fondo));
		}
		
		//Creo el fondo blanco bajo los botones.
		ImageView bg3=new ImageView(this);
		bg3.setBackgroundColor(getResources().getColor(R.color.Marfil_fondo));
	
    	// The ivory backdrop reaches one gap beyond the cells on every side so the gaps between
    	// buttons show it; its top offset of 17.5% of h matches the board buttons.
    	LayoutParams params = new LayoutParams((int) (w-marginLeft*2+2*espacio*w),(int) (h*0.65-marginTop*2+2*espacio*w));//Dimensiones del area blanca
    	params.leftMargin = (int) (marginLeft-espacio*w);
    	params.topMargin = (int) (h*0.175+marginTop-espacio*w);
    	rl.addView(bg3,params);
		
		 // Cells must exist before owners are set below and before the board buttons read their
		 // colours.
		 for(int i=0;i<height;i++){ //Creo las celdas del tablero
			 for(int j=0; j<width; j++){
				 tablero[i][j] = new Posicion();
		     }
		 }
		 
		
		 
		 // Title and retry button only appear in single-player mode, where the top strip is free;
		 // two-player mode uses it for player 2's row.
		 if(!dosJugadores){
			 
			 TextView tv=new TextView(this); //Titulo del nivel-----------------------------------------------------------------------------------
			 tv.setText(titulo);
			 tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100*scale);
			 tv.setGravity(Gravity.CENTER_HORIZONTAL);
			 LayoutParams params1 = new LayoutParams((int) (w*1), (int) (h*0.13));
			 params1.topMargin=(int) (h*0.02);
			 params1.leftMargin=0;
			 rl.addView(tv,params1);
			 
			 Button ib=new Button(this); //Boton de reinicio----------------------------------------------------------------------------
			 ib.setBackgroundColor(Color.TRANSPARENT);
			 ib.setBackgroundDrawable(getResources().getDrawable(R.drawable.refresh));
			 ib.setText("Retry");
			 ib.setTextColor(Color.WHITE);
			 LayoutParams paramsb = new LayoutParams((int) (w*0.13), (int) (w*0.13));
			 paramsb.topMargin=(int) (h*0.02);
			 paramsb.leftMargin=(int) (w-w*0.13-w*0.05);
			 // Restarts this activity with the same extras and finishes the current one, so back
			 // does not return to the abandoned game.
			 ib.setOnClickListener(new View.OnClickListener() {
                
				@Override
                public void onClick(View v) {
				 Intent myIntent = new Intent(MainActivity.this, MainActivity.class);
				 myIntent.putExtra("level",level);
				 myIntent.putExtra("difficulty", difficulty);
				 myIntent.putExtra("width", width);
				 myIntent.putExtra("height", height);
				 myIntent.putExtra("players", players);
				 startActivity(myIntent);
				 finish();
                }
             });
			 rl.addView(ib,paramsb);
		 }
		 
		 //Asignar la posicion inicial a los jugadores.
		 puntuaciones[0]=1;
		 tablero[0][0].jugada=1;
		 
		 if(dosJugadores){
			 puntuaciones[1]=1;
			 tablero[height-1][width-1].jugada=2;
		 }

				 
		 //Crear los botones del tablero----------------------------------------------------------------------------------------------------------------------
		 
		 botones = new Button[height][width];
		 
		 for(int i=0;i<height;i++){ //Creo los botones asignandoles el color de su celda
			 for(int j=0; j<width; j++){
				 botones[i][j] = new Button(this);
				 // Board buttons only show colour and get no listener; cell [i][j] sits at column
				 // j and row i with one gap between neighbours, starting 17.5% down h.
				 botones[i][j].setBackgroundColor(getResources().getColor(tablero[i][j].color));
				 
		         LayoutParams params1 = new LayoutParams(grosorBoton, grosorBoton); //Parámetros de distribución de los botones
		         params1.leftMargin = (int) (marginLeft+(grosorBoton+espacio*w)*j);
		         params1.topMargin = (int) (h*0.175+marginTop+(grosorBoton+espacio*w)*i);
		         rl.addView(botones[i][j],params1);
		     }
		 }
		
		 // Starts as the top-left cell's colour, which is player 1's current colour.
		 ultimoColor = tablero[0][0].color;
		 
		 jugador1=new Button[6];
		 if(dosJugadores) jugador2=new Button[6];
		
		 //Texto de puntuaciones-----------------------------------------------------------------------------------------------------
		 final TextView j1=new TextView(this);
		 if(dosJugadores){
			j1.setText(String.valueOf(puntuaciones[0])+" - "+String.valueOf(puntuaciones[1]));
	        j1.setGravity(Gravity.CENTER);
		    j1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100*scale);
		    
	     	LayoutParams params1 = new LayoutParams((int) (w*1.0),(int) (h*0.075));
	     	params1.leftMargin = 0;
	     	params1.topMargin = (int) (h*0.825);
	     	rl.addView(j1,params1);
		 }
		
		 
		 final TextView j2=new TextView(this);
		 j2.setGravity(Gravity.CENTER);
		 j2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100*scale);
		 
		 if(dosJugadores){
		 	j2.setText(String.valueOf(puntuaciones[0])+" - "+String.valueOf(puntuaciones[1]));
		 	j2.setRotation(180);
		 }
		 else j2.setText("0/"+movements_max.toString());
		 
		 LayoutParams params1 = new LayoutParams((int) (w*1.0),(int) (h*0.075));
		 params1.leftMargin = 0;
		 params1.topMargin = (int) (h*0.1);
		 rl.addView(j2,params1);
		 ///----------------------------------------------------------------------------------------------------------------------------------------
		 
		 for(int i=0;i<6;i++){
				final ImageView cruz1=new ImageView(this);
				ImageView cruz2=new ImageView(this);
				cruz1.setBackgroundDrawable(getResources().getDrawable(R.drawable.cross));
				cruz2.setBackgroundDrawable(getResources().getDrawable(R.drawable.cross));
				 
				 cruz1.setVisibility(View.INVISIBLE);
				 cruz2.setVisibility(View.INVISIBLE);
				 
				 final Button b;
				 final Button b2=new Button(this);
				 b2.setClickable(false);
				 
				 
				 int color=colores[i];
				 int color2=colores[5-i];
			
				 b=new Button(this);
				 // The colour resource id doubles as the view id, so the click handler can tell
				 // which colour the button stands for; getIndice maps it back to 0..5.
				 b.setId(color);
				 b.setBackgroundColor(getResources().getColor(color)); //Obtener el color al que asignaré el botón.
				 
				 // Six squares 9% of h tall with seven equal gaps; on 1080x1776 the side is 159
				 // and the gap 18, so buttons start at 18, 195, ..., 903 and the last ends 18 px
				 // from the edge.
				 int grosor=(int) (h*0.09);
				 int separacionJ1=(int) ((w-grosor*6)/7.0); //Espaciado horizontal entre los botones de color
				 LayoutParams params1b = new LayoutParams(grosor, grosor);
				 params1b.leftMargin = (separacionJ1+grosor)*i+separacionJ1;
				 params1b.topMargin = (int) (h*0.9+((h*0.1)-grosor)/2.0);
				 
				 b.setOnClickListener(new View.OnClickListener() {
		                
					@Override
		                public void onClick(View v) {
					 		// Player 1 fills from the top-left corner. reset must follow each
					 		// update, because update skips cells flagged comprobado and the next
					 		// fill would stop at them.
					 		update(0,0,b.getId(),1); //Se inicia la función recursiva que pinta las casillas del jugador con el nuevo color.
					 		reset();//Desmarca las casillas comprobadas.
					 		if(dosJugadores){
					 			j1.setText(String.valueOf(puntuaciones[0])+" - "+String.valueOf(puntuaciones[1]));
					 			j2.setText(String.valueOf(puntuaciones[0])+" - "+String.valueOf(puntuaciones[1]));
					 		}
					 		else{
					 			movements++;
					 			// Level mode shows "used/limit", other modes only the count.
					 			if(level!=0) j2.setText(movements.toString()+"/"+movements_max.toString());
					 			else j2.setText(movements.toString());
					 		}
					 		
					 		// Passes the turn to player 2: player 1's buttons are greyed and
					 		// disabled, player 2's recoloured and enabled, then player 2 is barred
					 		// from the colour just taken and from its own current colour at the
					 		// bottom-right cell; its row is reversed, hence 5 minus the index.
					 		if(dosJugadores){
					 			for(int j=0;j<6;j++){
					 				equis1[j].setVisibility(View.INVISIBLE);
					 				equis2[j].setVisibility(View.INVISIBLE);
					 				
					 				jugador1[j].setBackgroundColor(Color.LTGRAY);
					 			 	jugador1[j].setClickable(false);
					 			 	
					 			 	jugador2[j].setBackgroundColor(getResources().getColor(colores[5-j]));
					 			 	jugador2[j].setClickable(true);	
					 			}	
					 			
					 			equis2[5-getIndice(b.getId())].setVisibility(View.VISIBLE);
					 			jugador2[5-getIndice(b.getId())].setClickable(false);
					 			
					 			equis2[5-getIndice(tablero[height-1][width-1].color)].setVisibility(View.VISIBLE);
					 			jugador2[5-getIndice(tablero[height-1][width-1].color)].setClickable(false);
					 		}
					 		else{	 							 			
					 			// Moves the cross from the previous colour to the new one,
					 			// disables the new colour and re-enables the previous one, so the
					 			// same colour cannot be picked twice in a row.
					 			equis1[getIndice(ultimoColor)].setVisibility(View.INVISIBLE);
					 			equis1[getIndice(b.getId())].setVisibility(View.VISIBLE);
					 			 
					 			jugador1[getIndice(b.getId())].setClickable(false);
					 			 	 
					 			jugador1[getIndice(ultimoColor)].setBackgroundColor(getResources().getColor(ultimoColor));//Activa el color anterior
					 			jugador1[getIndice(ultimoColor)].setClickable(true);
				 			}	
					 			
					 		// Must come after the cross updates above, which still read the
					 		// previous colour.
					 		ultimoColor=b.getId(); //Guarda el ultimo color para poder activar el boton posteriormente.
					 		
					 		// Runs after the counters change, since it compares movements and
					 		// scores.
					 		check_final();//Comprueba si las celdas del tablero estan pintadas del mismo color y da por finalizado el juego
                }});
				 
				jugador1[i]=b;
				equis1[i]=cruz1;
		        rl.addView(jugador1[i],params1b);
		        rl.addView(equis1[i],params1b);
		        
		        // b2 is built on every pass but only wired and added in two-player mode; it starts
		        // grey and unclickable, so player 1 moves first.
		        if(dosJugadores){
		        	b2.setId(color2);
					b2.setBackgroundColor(Color.LTGRAY);
					b2.setClickable(false);
					
					params1b = new LayoutParams(grosor, grosor);
					params1b.leftMargin = (separacionJ1+grosor)*i+separacionJ1;
					params1b.topMargin = (int) (((h*0.1)-grosor)/2.0);
					 
			 		b2.setOnClickListener(new View.OnClickListener() {
			                
							@Override
			                public void onClick(View v) {
							 
							 	// Player 2 fills from the bottom-right corner; this mirrors player
							 	// 1's handler, giving the turn back and barring player 1 from
							 	// player 2's pick and from its own top-left colour.
							 	update(height-1,width-1,b2.getId(),2);
							 	reset();
							 	 
							 	j1.setText(String.valueOf(puntuaciones[0])+" - "+String.valueOf(puntuaciones[1]));
							 	j2.setText(String.valueOf(puntuaciones[0])+" - "+String.valueOf(puntuaciones[1]));
							 	
							 	for(int j=0;j<6;j++){
							 		equis2[j].setVisibility(View.INVISIBLE);
							 		equis1[j].setVisibility(View.INVISIBLE);
							 		 
							 		jugador2[j].setBackgroundColor(Color.LTGRAY);
							 		jugador2[j].setClickable(false);
							 		
							 		jugador1[j].setBackgroundColor(getResources().getColor(colores[j]));
							 		jugador1[j].setClickable(true);
							 	}
							 		
							 	equis1[getIndice(b2.getId())].setVisibility(View.VISIBLE);
							 	jugador1[getIndice(b2.getId())].setClickable(false);
							 	
							 	equis1[getIndice(tablero[0][0].color)].setVisibility(View.VISIBLE);
							 	jugador1[getIndice(tablero[0][0].color)].setClickable(false);
							 	
							 	check_final();//Comprueba si las celdas del tablero estan pintadas del mismo color y da por finalizado el juego

							}});

					jugador2[i]=b2;
					jugador2[i].setClickable(false);
					equis2[i]=cruz2;
			        rl.addView(jugador2[i],params1b);
			        rl.addView(equis2[i],params1b);
		        }
			 }	
			 
			 // Claims every cell joined to the start corner through its colour before any move, so
			 // those cells score without counting as a move.
			 update(0,0,tablero[0][0].color,1);
			 reset();

			 // movements is still 0 here, so this shows "0/limit" or "0".
			 if(level!=0) j2.setText(movements.toString()+"/"+movements_max.toString());
			 else j2.setText(movements.toString());	
			 
			 // Player 1 cannot pick its current colour; in two-player mode it is also barred from
			 // player 2's starting colour, while player 2's row needs no crosses yet because all
			 // of it is disabled.
			 equis1[getIndice(tablero[0][0].color)].setVisibility(View.VISIBLE);//Marca el color actual como no disponible
			 jugador1[getIndice(tablero[0][0].color)].setClickable(false); 
			 
			 if(dosJugadores){
				 // Player 1's fill runs first, so cells reachable from both corners are already
				 // player 1's and add nothing to player 2's score.
				 update(height-1,width-1,tablero[height-1][width-1].color,2);
				 reset();
				 equis1[getIndice(tablero[height-1][width-1].color)].setVisibility(View.VISIBLE);
				 jugador1[getIndice(tablero[height-1][width-1].color)].setClickable(false);
				 
				 j1.setText(String.valueOf(puntuaciones[0])+" - "+String.valueOf(puntuaciones[1]));
				 j2.setText(String.valueOf(puntuaciones[0])+" - "+String.valueOf(puntuaciones[1]));
			 }
		
		 
		 
		 createAD();
	}
        
       
    /**
     * Example: R.color.Black gives 4; a colour outside colores gives -1.
     */
    public int getIndice(int color){//Te dice en que posición está almacenado cada color para acceder a los botones
    	for(int i=0;i<6;i++)
    		if(colores[i]==color) return i;
    	
    	return -1;
    }
    
    /**
     * Clears the visit flag on every cell; needed after each update because update refuses flagged
     * cells.
     */
    public void reset(){//Desmarca las casillas comprobadas por update
    	for(int i=0;i<height;i++)
			 for(int j=0; j<width; j++){
				 tablero[i][j].comprobado=false;
			 }//for	
    }
    
    /**
     * Depth-first fill with x as row and y as column; a cell is entered if in bounds, unvisited in
     * this fill, and either already the new colour or owned by jugador. Entered cells are
     * recoloured, repainted and their four neighbours tried, so the region takes the new colour
     * and absorbs adjacent cells of that colour. Example: region {(0,0)}, with (0,1) and (0,2)
     * blue; picking blue claims both and adds 2.
     */
    public void update(int x, int y, int color,int jugador){
    	//Función recursiva: pinta con el color dado las casillas conectadas que aún no han sido comprobadas y que son del jugador
    	//o tienen ese color; las casillas nuevas pasan a ser del jugador.
    	
    	if(x>=0 && x<height && y>=0 && y<width){
			if(tablero[x][y].comprobado==false){ 
				if((tablero[x][y].color==color) || (tablero[x][y].jugada==jugador)){//Comprueba las casillas laterales mediante llamadas recursivas hasta
		        	// Only unowned cells change owner and add a point; the other player's cells of
		        	// that colour are passed through but keep their owner.
		        	if(tablero[x][y].jugada==0){										//que no encuentra casillas del mismo color.
		        		tablero[x][y].jugada=jugador;
		        		puntuaciones[jugador-1]+=1;
		        	}
		        	
		        	// Flagged before recursing so neighbours that call back cannot re-enter this
		        	// cell, which limits each fill to one visit per cell.
		        	tablero[x][y].comprobado=true;
		        	tablero[x][y].color=color;
		        	botones[x][y].setBackgroundColor(getResources().getColor(color));
		        	
		        	update(x,y-1,color,jugador);
		        	update(x+1,y,color,jugador);
		        	update(x,y+1,color,jugador);
		        	update(x-1,y,color,jugador);
				}//if
			
			}//if
		}//if
    		
    }
    
    
    	/**
    	 * Decides whether the game is over by mode: level, difficulty, custom size, or two
    	 * players.
    	 */
    	void check_final(){
    		
    		 if(!dosJugadores){
		    		if(level!=0){ //Niveles
		     			 // A level is won when player 1 owns every cell; this is checked before
		     			 // the move limit, so filling the board on the last allowed move counts as
		     			 // a win.
		     			 if (puntuaciones[0]==height*width){
		     				 AlertDialog.Builder dialog;
		     				 // Level 24 is last, so only it gets a dialog without Next Level.
		     				 if(level!=24)
		     				 dialog= new AlertDialog.Builder(MainActivity.this)     				
		     						.setMessage("You have finished this level!")
		     						.setNegativeButton("Menu", new Dialog.OnClickListener() {
		     									
		     									public void onClick(DialogInterface dialog, int which) {
		     										finish();
		     									}})
		     						.setPositiveButton("Next Level", new Dialog.OnClickListener() {
											
											public void onClick(DialogInterface dialog, int which) {
												 Intent myIntent = new Intent(MainActivity.this, MainActivity.class);
												 // Only the level number matters here; onCreate reads
												 // that level's size and move limit from the tables.
												 myIntent.putExtra("level",level+1); //Go to the next level
												 myIntent.putExtra("difficulty", difficulty);
												 myIntent.putExtra("width", width);
												 myIntent.putExtra("height", height);
												 myIntent.putExtra("players", players);
												 startActivity(myIntent);
												 finish();
											}});
		     				 else{
		     					dialog= new AlertDialog.Builder(MainActivity.this)
		     					.setTitle("Levels completed!")
		     					.setMessage("Congratulations, you have completed every level!")
		     					.setNegativeButton("Menu", new Dialog.OnClickListener() {
										 
										public void onClick(DialogInterface dialog, int which) {
											finish();
										}});
		     				 }
		     			
		     				 // publi may show a full-screen ad before the result dialog, which
		     				 // cannot be cancelled, so the player must pick one of its buttons.
		     				 publi();
		     				 dialog.setCancelable(false);
     						 dialog.show();
     						 
     						 if(level!=24){
		     					//Desbloquear el siguiente nivel------------------------------------------
	     						SharedPreferences levelsInfo=getSharedPreferences("levels", MODE_PRIVATE);
	     						Editor editor=levelsInfo.edit();
	     					
	     						// "levelss" holds the highest unlocked level and is only raised
	     						// when the level just finished equals it, so replaying earlier
	     						// levels leaves it unchanged.
	     						if(levelsInfo.getInt("levelss",0)==level){
	     							editor.putInt("levelss",level+1);
	     							editor.commit();
	     						}
	     						//------------------------------------------------------------------------
     						 }
		     				 }
		     			 else if(movements==movements_max){
		     				 
		     						 AlertDialog.Builder dialog= new AlertDialog.Builder(MainActivity.this)     				
			     						.setMessage("You have used every movement")
			     						.setNegativeButton("Menu", new Dialog.OnClickListener() {
			     									public void onClick(DialogInterface dialog, int which) {
			     										finish();
			     									}})
			     						.setPositiveButton("Retry", new Dialog.OnClickListener() {
			     									
			     									public void onClick(DialogInterface dialog, int which) {
			     										 Intent myIntent = new Intent(MainActivity.this, MainActivity.class);
			     										 myIntent.putExtra("level",level);
			     										 myIntent.putExtra("difficulty", difficulty);
			     										 myIntent.putExtra("width", width);
			     										 myIntent.putExtra("height", height);
			     										 myIntent.putExtra("players", players);
			     										 startActivity(myIntent);
			     										finish();
			     									}});
		     				
		     					publi();
		     					dialog.setCancelable(false);
		     					dialog.show();
		     				 
		     			 }
		    		}
		    		else if(difficulty!=0){
		    			 if (puntuaciones[0]==height*width){//if puntuaciones
		    				 // Best move count per board size under "small", "medium" or "large";
		    				 // 0 means no result yet, so the first finish is stored and later ones
		    				 // only when fewer moves were used. Stored 15, finished in 12 writes
		    				 // 12; finished in 18 changes nothing.
		    				 int movimientosEmpleados=movements;
		    				 int bestResult=0;
		    				 SharedPreferences levelsInfo=getSharedPreferences("levels", MODE_PRIVATE);
		    				 Editor editor= levelsInfo.edit();
		    	
		    				 switch(difficulty){
		    				 case 1:
		    					 bestResult=levelsInfo.getInt("small",0);
		    					 if(bestResult==0){
		    						 editor.putInt("small",movimientosEmpleados);
		    						 editor.commit();
		    					 }//if
		    					 else{
		    						 if(bestResult>movements){
		    							 editor.putInt("small",movimientosEmpleados);
		    				            editor.commit();
		    						 }
		    					 }
		    				 break;
		    				 
			    				 case 2:
			    					 bestResult=levelsInfo.getInt("medium",0);
			    					 if(bestResult==0){
			    						 editor.putInt("medium",movimientosEmpleados);
			    						 editor.commit();
			    					 }//if
			    					 else{
			    						 if(bestResult>movements){
			    							 editor.putInt("medium",movimientosEmpleados);
			    				            editor.commit();
			    						 }
									}
		    				 break;
		    				 case 3:
		    					 bestResult=levelsInfo.getInt("large",0);
		    					 if(bestResult==0){
		    						 editor.putInt("large",movimientosEmpleados);
		    						 editor.commit();
		    					 }//if
		    					 else{
		    						 if(bestResult>movements){
		    							 editor.putInt("large",movimientosEmpleados);
		    				            editor.commit();
		    						 }
									}
		    				 break;
		    				 
		    				 }
			    				 AlertDialog.Builder dialog= new AlertDialog.Builder(MainActivity.this)     				
			    						.setMessage("You have finished this game!")
			    						.setNegativeButton("Menu", new Dialog.OnClickListener() {
			    									public void onClick(DialogInterface dialog, int which) {
			    										finish();
			    									}})
			    						.setPositiveButton("Retry", new Dialog.OnClickListener() {
			    									
			    									public void onClick(DialogInterface dialog, int which) {
			    										 Intent myIntent = new Intent(MainActivity.this, MainActivity.class);
			    										 myIntent.putExtra("level",level);
			    										 myIntent.putExtra("difficulty", difficulty);
			    										 myIntent.putExtra("width", width);
			    										 myIntent.putExtra("height", height);
			    										 myIntent.putExtra("players", players);
			    										 startActivity(myIntent);
			    										finish();
			    									}});
				
		    			 publi();
		    			 dialog.setCancelable(false);
		    			 dialog.show();//AlertDialog
			    	 }//if puntuaciones
		    		 }
		    		else{
		    			// Custom sizes store nothing and only show the dialog.
		    			if (puntuaciones[0]==height*width){//if puntuaciones
		    	
		    				 AlertDialog.Builder dialog= new AlertDialog.Builder(MainActivity.this)     				
		    						.setMessage("You have finished!")
		    						.setNegativeButton("Menu", new Dialog.OnClickListener() {
		    									public void onClick(DialogInterface dialog, int which) {
		    										finish();
		    									}})
		    						.setPositiveButton("Retry", new Dialog.OnClickListener() {
		    									
		    									public void onClick(DialogInterface dialog, int which) {
		    										 Intent myIntent = new Intent(MainActivity.this, MainActivity.class);
						    						 myIntent.putExtra("level",level);
						    						 myIntent.putExtra("difficulty", difficulty);
						    						 myIntent.putExtra("width", width);
						    						 myIntent.putExtra("height", height);
						    						 myIntent.putExtra("players", players);
		    										 startActivity(myIntent);
		    										finish();
		    									}});
			
		    			 publi();
		    			 dialog.setCancelable(false);
		    			 dialog.show();//AlertDialog
		    			 }//if puntuaciones
		    				}//else
    		 }//if dos jugadores
     		
    		 else if (puntuaciones[0]+puntuaciones[1]==height*width){
    			 
    			 Integer winner;
    			 
    			 if(puntuaciones[0]>puntuaciones[1]) winner=1;
    			 else if(puntuaciones[1]>puntuaciones[0]) winner=2;
    			 else winner=0;
    			 
    			 	AlertDialog.Builder dialog= new AlertDialog.Builder(MainActivity.this)     				
    							.setMessage(winner==0 ? "It's a draw!" : "Player "+winner.toString()+" has won!")
    							.setNegativeButton("Menu", new Dialog.OnClickListener() {
    										public void onClick(DialogInterface dialog, int which) {
    											finish();
    										}})
    							.setPositiveButton("Retry", new Dialog.OnClickListener() {
    										
    										public void onClick(DialogInterface dialog, int which) {
    											 Intent myIntent = new Intent(MainActivity.this, MainActivity.class);
					    						 myIntent.putExtra("level",level);
					    						 myIntent.putExtra("difficulty", difficulty);
					    						 myIntent.putExtra("width", width);
					    						 myIntent.putExtra("height", height);
					    						 myIntent.putExtra("players", players);
    											 startActivity(myIntent);
    											 finish();
    										}});
	
		      			 publi();
		      			 dialog.setCancelable(false);
		      			 dialog.show();
		      			 
    		 }
    	}
    	
    /**
     * Math.random gives [0,1); scaled by max-min+1 and shifted by min it lies in [min,max+1), and
     * floor leaves an integer from min to max, so 1..100 for publi.
     */
    public int randomNum(int min, int max){
        return (int) Math.floor(Math.random()*(max-min+1)+min);
    	}

    /**
     * With the integer resource at 30, r from 1 to 100 is at most 30 in 30 of 100 outcomes, giving
     * a 30% chance of an ad.
     */
    public void publi(){
		int publi = this.getResources().getInteger(R.integer.publi);
		int r=this.randomNum(1, 100);
		if (r<=publi) {
			this.displayInterstitial();
		}
	 }
    
    /**
     * Shows a full-screen ad for this activity through Exchanger, which createAD started in
     * onCreate.
     */
    public void displayInterstitial() {	
    	
    	Exchanger.showFullScreen(this, null, false);
   }
    
}
