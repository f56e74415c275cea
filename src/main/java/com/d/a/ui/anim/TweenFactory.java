/*
 * Builds tween timelines from scene files. loadTimeline reads a JSON array of groups, each an
 * array of TweenData objects, and caches the result by file name until clearCache is called.
 * buildTimeline walks each group, and for every step it passes on to the timeline the marker its
 * target indexes, the mapped property code, a scaled duration, adjusted start and end values, and
 * an easing.
 */
package com.d.a.ui.anim;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Circ;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.equations.Quart;
import aurelienribon.tweenengine.equations.Quint;
import aurelienribon.tweenengine.equations.Sine;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.d.a.model.Marker;

public class TweenFactory {
	
	/**
	 * Easing equations indexed by major and minor type.
	 */
	private static final TweenEquation[][] tweenTable = {
		{Back.IN, Back.OUT, Back.INOUT},
		{Bounce.IN, Bounce.OUT, Bounce.INOUT},
		{Circ.IN, Circ.OUT, Circ.INOUT},
		{Cubic.IN, Cubic.OUT, Cubic.INOUT},
		{Elastic.IN, Elastic.OUT, Elastic.INOUT},
		{Expo.IN, Expo.OUT, Expo.INOUT},
		{Linear.INOUT, Linear.INOUT, Linear.INOUT},
		{Quad.IN, Quad.OUT, Quad.INOUT},
		{Quart.IN, Quart.OUT, Quart.INOUT},
		{Quint.IN, Quint.OUT, Quint.INOUT},
		{Sine.IN, Sine.OUT, Sine.INOUT},
	};

	private com.badlogic.gdx.utils.ObjectMap cache;
	
	private StringBuilder builder;
	
	public TweenFactory() {
		this.builder = new StringBuilder();
		this.cache = new com.badlogic.gdx.utils.ObjectMap();
	}
	
	// Translates the stored property id into the tween type code.
	public static int mapProp(TweenData data) {
		switch (data.prop) {
			case 0: return 1;
			case 1: return 2;
			case 2: return 4;
			case 3: return 9;
			case 4: return 10;
				
			case 5: return 3;
			case 6: return 0;
			case 7: return 5;
			case 8: return 6;
			case 9: return 7;
			case 10: return 8;
			case 11: return 11;
			case 12: return 12;
		}
		
		return -1;
	}
	
	/**
	 * Values of 9000 and above select an entry of the table by their
	 * ten-thousands; that entry replaces the ten-thousands part of the value.
	 */
	private static float adjustValue(float value, int prop, int[] table) {
		// With table {100, 500}, a value of 20050 gives index (int)21050 / 10000 = 2, so the
		// result is 500 + 20050 - 20000 = 550. Values under 9000 give an index of 0 or less and
		// pass through unchanged.
		int index = (int)(1000.0f + value) / 10000;
		// prop here is the mapped code, so steps with stored prop 11, which maps to 11, are never
		// adjusted. The index must not exceed the table length.
		return prop != 11 && index > 0 ? table[index - 1] + value - index * 10000 : value;
	}

	public static a.a.b buildTimeline(float timeLeft, TweenList timelines, a.a.b timeline, int[] table, float ratio, Marker ... markers) {

		for (Array tweens : (Iterable<Array>) timelines) {
			timeline.c();
			// timeLeft values of 0.0001 or less are not passed on.
			if (timeLeft > 0.0001f) {
				timeline.a(timeLeft);
			}
			for (TweenData tweenData : (Iterable<TweenData>) tweens) {
				int tweenProp = mapProp(tweenData);
				// duration is scaled by ratio and divided by 1000, so 500 with a ratio of 2 gives
				// 1.0.
				float duration = tweenData.duration * ratio / 1000.0f;

				// target indexes markers, so it must be below markers.length.
				a.a.d.a(markers[tweenData.target], tweenProp, duration);
				
				a.a.d.b(adjustValue(tweenData.from, tweenProp, table));
				a.a.d.a(adjustValue(tweenData.to, tweenProp, table));
				
				timeline.a(a.a.d.a(getEasing(tweenData)));
			}

			timeline.e();
		}
		
		return timeline;
	}
	
	public static TweenEquation getEasing(TweenData tweenData) {
		// majorType picks the row (0 to 10) and minorType picks the column (0 in, 1 out, 2
		// in-out), so 4 and 1 give Elastic.OUT. The Linear row is INOUT in every column.
		return tweenTable[tweenData.majorType][tweenData.minorType];
	}
	
	private TweenList loadTimeline(String sceneName) {
		// Keyed by the exact scene name, so each file is parsed only once until clearCache is
		// called.
		TweenList timelines = (TweenList) cache.get(sceneName);
		if (timelines == null) {
			timelines = new TweenList();
			Json json = new Json();
			Array list = (Array) json.fromJson(Array.class, com.badlogic.gdx.Gdx.files.internal(sceneName));
			for (Array events : (Iterable<Array>) list) {
				Array timeline = new Array();
				timelines.add(timeline);
				for (JsonValue event : (Iterable<JsonValue>) events) {
					TweenData fx = (TweenData) json.readValue(TweenData.class, event);
					timeline.add(fx);
				}
			}
			cache.put(sceneName, timelines);
		}
		return timelines;
	}
	
	public a.a.b buildTimelineNamed(float timeLeft, String sceneName, a.a.b timeline, int[] table, float ratio, Marker ... markers) {
		return buildTimeline(timeLeft, loadTimeline(sceneName), timeline, table, ratio, markers);
	}

	public void clearCache() {
		cache.clear();
	}
	
	public void preload(String sceneName) {
		loadTimeline(sceneName);
	}
}
