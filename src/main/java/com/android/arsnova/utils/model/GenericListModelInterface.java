/*
 * Contract for a typed list model that is read by index, appended to, and loaded from or saved to
 * storage through an Android Context.
 */
package com.android.arsnova.utils.model;

import android.content.Context;

import java.util.List;

public interface GenericListModelInterface<E> {

	public List<E> getList();
	
	public E get(int i);
	
	public void add(E param);
	
	public int size();
	
	public void load(Context ctx);
	
	public boolean save(Context ctx);
	
}
