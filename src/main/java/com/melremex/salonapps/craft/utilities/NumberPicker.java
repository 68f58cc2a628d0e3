/*
 * Builds a widget with a minus button, a numeric text field and a plus button, and keeps an
 * integer value between 0 and 99. A tap steps the value once. Holding a button sets the
 * incrementing or decrementing flag and starts a repeating step on the shared handler; the touch
 * listener stops it on release. Typing updates value through the key listener. Every change made
 * by the buttons or setValue rewrites the field text.
 */
package com.melremex.salonapps.craft.utilities;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class NumberPicker extends LinearLayout {
	private final long repeatDelayMillis = 50;
	private final int buttonWidth = 120;
	private final int buttonHeight = 120;
	private final int minValue =0;
	private final int maxValue = 99;
	private final int textSize = 20;
	
	Button minusButton;
	public EditText valueField;
	Button plusButton;
	public Integer value;
	/**
	 * This handler is bound to the thread that builds the widget, so repeat steps run there and
	 * can update the views.
	 */
	Handler handler = new Handler();
	boolean incrementing = false;
	boolean decrementing = false;
	
	public NumberPicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		setLayoutParams (new LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.WRAP_CONTENT));
		
		
		// Both buttons and the value field share this one fixed size.
		LayoutParams btnLayout = new LayoutParams(buttonWidth,buttonHeight);
		
		initMinusButton(context);
		initValueField(context);
		initPlusButton(context);
		
		
		// Vertical layouts stack plus, value, minus from top to bottom; horizontal ones place
		// minus, value, plus from left to right.
		if(getOrientation() == VERTICAL)
		{
			addView(plusButton,btnLayout);
			addView(valueField,btnLayout);
			addView(minusButton,btnLayout);
		}
		else
		{
			addView(minusButton,btnLayout);
			addView(valueField,btnLayout);
			addView(plusButton,btnLayout);
		}
	}
	
	private void initPlusButton(Context context) {
		plusButton = new Button(context);
		plusButton.setTextSize(textSize);
		plusButton.setText("+");
		plusButton.setOnClickListener(new IncrementClickListener(this));
		plusButton.setOnLongClickListener(new IncrementLongClickListener(this));
		plusButton.setOnTouchListener(new IncrementTouchListener(this));
		
	}

	private void initValueField(Context context) {
		value = 0;
		valueField = new EditText(context);
		valueField.setTextSize(textSize);
		valueField.setOnKeyListener(new ValueKeyListener(this));
		valueField.setOnFocusChangeListener(new ValueFocusListener(this));
		valueField.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		valueField.setText(value.toString());
		valueField.setInputType(InputType.TYPE_CLASS_NUMBER);
		
	}

	private void initMinusButton(Context context) {
		minusButton = new Button(context);
		minusButton.setTextSize(textSize);
		minusButton.setText("-");
		minusButton.setOnClickListener(new DecrementClickListener(this));
		minusButton.setOnLongClickListener(new DecrementLongClickListener(this));
		minusButton.setOnTouchListener(new DecrementTouchListener(this));
		
	}

	/**
	 * At 99 this does nothing, so a held plus button keeps posting steps without changing the
	 * value.
	 */
	public void increment() {
		if(value<maxValue)
		{
			value=value+1;
			valueField.setText(value.toString());
		}
	}

	public void decrement() {
		if(value > minValue)
		{
			value=value-1;
			valueField.setText(value.toString());
		}
	}	
	
	public int getValue()
	{
		return value;
	}
	
	/**
	 * Values above 99 are clamped to 99, but negative values are ignored: 150 becomes 99, while -5
	 * leaves the value unchanged.
	 */
	public void setValue(int newValue)
	{
		if(newValue > maxValue) newValue = maxValue;
		if(newValue >= minValue)
		{
			this.value = newValue;
			valueField.setText(this.value.toString());
		}
	}
}
