/*
 * A text entity with a main and a secondary font and a text and a shadow color, each looked up by
 * name in the constructor through the screen's resource loader.
 */
package com.d.a.model;

import com.d.game.BaseScreen;

public class ColoredText extends TextEntity {
	
	public ColoredText(int x, int y, int width, int height, CharSequence text, String font, String secondaryFont, String color, String shadowColor, BaseScreen game) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.text = text;
		this.style = UNSET;
		this.font = game.getResourceLoader().getFont(font);
		this.secondaryFont = game.getResourceLoader().getFont(secondaryFont);
		this.color = com.badlogic.gdx.graphics.Color.valueOf(color);
		this.shadowColor = com.badlogic.gdx.graphics.Color.valueOf(shadowColor);
	}

	/**
	 * Integer.MIN_VALUE marks a style that setNumber has not yet set.
	 */
	public static int UNSET = Integer.MIN_VALUE;
	
	public com.badlogic.gdx.graphics.g2d.BitmapFont font = null;
	public com.badlogic.gdx.graphics.g2d.BitmapFont secondaryFont = null;

	public int style = UNSET;
	
	public com.badlogic.gdx.graphics.Color color;
	
	public com.badlogic.gdx.graphics.Color shadowColor;
	
	/**
	 * Acts only when text is a GroupedNumber: the number is stored in style and its digits are
	 * regrouped, so 1234 shows as 1.234.
	 */
	public void setNumber(int number) {
		if (text instanceof GroupedNumber) {
			style = number;
			((GroupedNumber)text).setValue(number);
		}
	}
	
	@Override
	public int getType() {
		return 4;
	}
}
