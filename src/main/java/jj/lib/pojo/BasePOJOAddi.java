/*
 * Carries the outcome of one reflective getter call for BasePOJO.getFieldValue: the returned
 * value, an error flag and the exception caught.
 */
package jj.lib.pojo;

/**
 * BasePOJO的附加信息,包含错误标示,异常,执行结果
 *
 */
public class BasePOJOAddi {

	public Object value;
	public boolean error;
	public Exception exception;

	/**
	 * A new holder reads as failed, with a placeholder exception, until a caller clears the error.
	 */
	public BasePOJOAddi(){
		setValue(null);
		setError(true);
		setException(new Exception("Not assigned value"));
	}
	
	
	public boolean isError() {
		return error;
	}

	/**
	 * 异常信息
	 * @return
	 */
	public Exception getException() {
		return exception;
	}
	
	/**
	 * 执行结果,报错则返回null
	 * @return
	 */
	public Object getValue() {
		return value;
	}

	
	public void setError(boolean error) {
		this.error = error;
	}
	public void setException(Exception exception) {
		this.exception = exception;
	}
	public void setValue(Object value) {
		this.value = value;
	}

	public static void main(String[] args) {
		System.out.println("sfsfsfsfs");
	}
	
}
