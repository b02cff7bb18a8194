/*
 * Holds one board square's view, its shape char and its screen position.
 */
package com.example.baratehni;

import android.widget.Button;

public class MyButton {
	public Button button;
	public char shape;
	int []location;
	public MyButton(){
		location = new int[2];
	}
}
