package com.android.arsnova.utils.model;

import android.content.Context;

import com.android.arsnova.utils.storage.ArsNovaDatabase;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * List of model objects saved to and loaded from ArsNovaDatabase under its name, as its Type.
 */
public class GenericListModel<E> implements GenericListModelInterface<E> {

	@Expose
	protected List<E> elements;

	/**
	 * Transient, so neither the key nor the type is written with the elements.
	 */
	protected transient String name;
	protected transient Type type;

	public GenericListModel(String name, Type type) {
		this.name = name;
		this.type = type;
		// SIZE_EXTRA_ARRAYLIST is only the initial capacity; the list still grows past it.
		elements = new ArrayList<E>(ListBase.SIZE_EXTRA_ARRAYLIST);
	}

	@Override
	public List<E> getList() {
		return elements;
	}

	@Override
	public E get(int i) {
		return elements.get(i);
	}

	@Override
	public void add(E param) {
		elements.add(param);
	}

	@Override
	public int size() {
		return elements.size();
	}

	/**
	 * Replaces the elements with the saved ones; leaves them as they are when nothing was saved.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void load(Context ctx) {
		// The cast is unchecked because the element type E is known only through type at run time.
		GenericListModel<E> saved = (GenericListModel<E>) ArsNovaDatabase.load(name, this, type, ctx);
		if (saved != null && saved.elements != null) {
			// The list is replaced, not merged, so elements added before load are dropped whenever
			// something was saved.
			elements = saved.elements;
		}
	}

	@Override
	public boolean save(Context ctx) {
		// Saved under name, which must match the name used by load to find it again.
		return ArsNovaDatabase.save(name, this, type, ctx);
	}

}
