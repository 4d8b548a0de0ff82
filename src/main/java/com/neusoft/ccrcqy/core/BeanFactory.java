/*
 * Creates one instance per requested class on first request, through its no-argument constructor,
 * and returns that same cached instance afterwards from the one static factory.
 */
package com.neusoft.ccrcqy.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance of each class asked for, created on first use, so that the app's parts share
 * it.
 */
public class BeanFactory {
	private static final BeanFactory factory = new BeanFactory();
	private final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

	public static BeanFactory getFactory() {
		return factory;
	}

	/**
	 * Synchronized, so two threads asking at once for a new class never build two instances.
	 */
	public synchronized <T> T getBean(Class<T> type) {
		Object bean = beans.get(type);
		if (bean == null) {
			try {
				bean = type.getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				// A failed construction caches nothing, so a later call for the same class tries
				// again.
				throw new IllegalStateException(e);
			}
			beans.put(type, bean);
		}
		return type.cast(bean);
	}
}
