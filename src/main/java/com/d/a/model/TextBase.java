/*
 * Adds nothing to SelectableItem's configure, and MenuItem builds on it.
 */
package com.d.a.model;

public class TextBase extends SelectableItem {
	
    @Override
    public void configure(Object ... parameters) {
    	super.configure(parameters);
    }
}
