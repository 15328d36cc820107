package jj.lib.lang;

public class  StringWrapper {
	private Object object ;

	public StringWrapper() {
		super();
	}
	/**
	 * @param value
	 */
	public StringWrapper(Object value) {
		super();
		this.object = value;
	}

	/**
	 * @return Returns the object.
	 */
	public Object getObject() {
		return object;
	}

	/**
	 * @param value The object to set.
	 */
	public void setObject(Object value) {
		this.object = value;
	}
	
	/**
	 * Throws NullPointerException when no object has been set.
	 */
	public String getValue(){
		return object.toString();
	}
	
}
