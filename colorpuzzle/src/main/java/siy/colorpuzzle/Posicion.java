package siy.colorpuzzle;

/**
 * One board cell: color is a colour resource id, jugada is its owner (0 none, 1 or 2), and
 * comprobado marks it as visited during a flood fill.
 */
public class Posicion {
	public Posicion(){ //0 = Red, 1 = Blue, 2 = Yellow, 3 = Green, 4 = Black, 5 = Orange
		// A value from 0 to 5 inclusive, so every branch below can be reached.
		int fichaInicial=randomNum(0, 5);
        if(fichaInicial==0) color=R.color.Red;
        else if(fichaInicial==1) color=R.color.Blue;
        else if(fichaInicial==2) color=R.color.Yellow;
        else if(fichaInicial==3) color=R.color.Green;
        else if(fichaInicial==4) color=R.color.Black;
        else if(fichaInicial==5) color=R.color.Orange;
	    jugada=0;
	    comprobado=false;
	    
	}
	public int randomNum(int min, int max){
		int x=(int) Math.floor(Math.random()*(max-min+1)+min);
		// "max-min+1" es el numero total del rango
		//  "min" es el primer numero del rango
		return x;
	}
	public int color;
	public int jugada;
	public boolean comprobado;
}
