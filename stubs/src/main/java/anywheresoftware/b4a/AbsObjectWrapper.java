/*
 * Stand-in for the B4A runtime's AbsObjectWrapper (not served anywhere): a B4A type that holds
 * one object of the wrapped library.
 */
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {

	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	/** Puts the object in the wrapper and returns the wrapper. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static AbsObjectWrapper<?> ConvertToWrapper(AbsObjectWrapper<?> wrapper, Object object) {
		((AbsObjectWrapper) wrapper).setObject(object);
		return wrapper;
	}
}
