/*
 * Builds JSON-style text, hash codes and equality for BasePOJO subclasses by reflection over
 * declared fields, read through public no-argument getters. Each public entry method walks from
 * the object's runtime class up the superclass chain and hands each class to a per-class body
 * method. The walk stops at the class whose direct superclass is BasePOJO, so the argument must
 * descend from BasePOJO for the loop to end. The body methods append into one shared StringBuffer,
 * and only the last pass, flagged by the caller, trims the trailing comma. Fields named with a
 * leading underscore, or lacking a getter whose return type matches the field type, are left out
 * of the text and hash output.
 */
package jj.lib.pojo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

import jj.lib.util.DateUtil;
import jj.lib.util.StrUtil;

public abstract class BasePOJO{
	/**
	 * Seed for _hashCode; it is a declared field of BasePOJO itself, which the walks never scan,
	 * so it never appears in any output.
	 */
	public final int HASHCODE_PUBLIC = 1371;
	
	/**
	 * 获取json
	 * @param objJson BasePOJO的子类对象
	 * @param sFields 字段名集合
	 * @param bIncludeFlag 字段名集合之是包含的字段,即集合sFields给的是包含的字段名列表,否则是排除的字段名列表
	 * @param sb json
	 */
	public void _toJSON(Object objJson, Collection sFields, boolean bIncludeFlag, StringBuffer sb){
		// Output has unquoted keys and single-quoted text, e.g. {name:'Tom',age:3}; sFields must
		// be non-null in both modes because the body calls isEmpty or contains on it.
		sb.append('{');
		Class clJson = objJson.getClass();
		boolean bopt = false;
		
			/* 递归处理类的属性  */
			while (true) {
				// The flag is computed before the pass so the class sitting directly on BasePOJO
				// gets bLastLoopFlag=true; e.g. for C extends B extends BasePOJO, C is written
				// first with false, then B with true, then the loop breaks.
				bopt = BasePOJO.class.equals(clJson.getSuperclass());
				_toJSONBody(clJson, objJson, sFields, bIncludeFlag, sb, bopt);
				if (bopt) {
					break;
				}
				clJson=clJson.getSuperclass();
			}
		sb.append('}');
	}
	
	/** 
	 * toJSON的内部循环正题
	 * @param cl 类型
	 * @param objJson BasePOJO的子类对象
	 * @param sFields 字段名集合
	 * @param bIncludeFlag 字段名集合之是包含的字段,即集合sFields给的是包含的字段名列表,否则是排除的字段名列表
	 * @param sb json
	 * @param bLastLoopFlag 是否最后一次递归
	 */
	public void _toJSONBody(Class cl, Object objJson, Collection sFields, boolean bIncludeFlag, StringBuffer sb, boolean bLastLoopFlag){
		// All names pass only in exclude mode with an empty sFields; in include mode an empty
		// sFields lets no field through.
		boolean bAllFieldFlag = !bIncludeFlag;
		if(bAllFieldFlag){
			bAllFieldFlag = sFields.isEmpty();
		}
		
			/* 循环处理类的每个属性  */
			Field[] fields =cl.getDeclaredFields();
			Field fd;
			for(int i=0,len=fields.length;i<len;i++){
				fd= fields[i];
				String name= fd.getName();
				Class[] clsParams = null;
				// Underscore-prefixed names are never emitted, whatever sFields holds.
				if(name.startsWith("_") ){
					continue;
				}
				
				if(bAllFieldFlag){
				}else{
					int bHas=sFields.contains(name)?1:0;
					if(bIncludeFlag){//包含
						if(bHas==0){
							continue;
						}
					}else{
						if(bHas==1){
							continue;
						}
					}
					
				}
				Method mt =null;	
				boolean bError=false;
				try{
					// The getter name is "get" plus the field name with its first letter
					// upper-cased, e.g. userName gives getUserName; a null parameter array asks
					// Class.getMethod for a public no-argument method, which may be inherited.
					mt = cl.getMethod(new StringBuffer("get").append(name.substring(0,1).toUpperCase()).append(name.substring(1)).toString(), clsParams);				
				}catch(NoSuchMethodException nse){
					// The is-prefix fallback applies only to the wrapper Boolean; a primitive
					// boolean field needs a get-getter to appear.
					if(Boolean.class.equals(fd.getType()) ){//如果是布尔型,检查是否有isXXX方法
						try{
							mt = cl.getMethod(new StringBuffer("is").append(name.substring(0,1).toUpperCase()).append(name.substring(1)).toString(), clsParams);	
						}catch(NoSuchMethodException ssn){
							bError=true;
						}
					}else{
						bError=true;
					}
				}
				
				if(bError){
					continue;
				}else{
					// The match is exact, so an int field whose getter returns Integer is left
					// out.
					if(mt!=null && mt.getReturnType().equals(fd.getType())){//类型需要一致
					}else{
						continue;
					}
				}	
				
				Object objValue =null;
				bError=false;
				try {
					// A getter that throws surfaces as InvocationTargetException and only drops
					// this field from the output.
					objValue = mt.invoke(objJson);					
				} catch (IllegalArgumentException e) {
					bError =true;
				} catch (IllegalAccessException e) {
					bError =true;
				} catch (InvocationTargetException e) {
					bError =true;
				}
				if(bError){
					continue;
				}
								
				// A null value is written as an empty quoted string, never as null.
				if (objValue == null) {
					sb.append(name).append(":'',");
				} else if (objValue instanceof java.util.Date) {
					sb.append(name).append(":");
					sb.append('\'').append(
							DateUtil
									.formatDateTime((java.util.Date) objValue))
							.append('\'');
					sb.append(",");
				} else if (objValue instanceof String || objValue instanceof Character || objValue instanceof Enum) {
					sb.append(name).append(":");
					// Strings, characters and enums pass through jsonEncode. Values in the final
					// branch, numbers among them, are written with their raw toString().
					sb.append('\'').append(
							StrUtil.jsonEncode(objValue.toString()))
							.append('\'');
					sb.append(",");
				}else if (objValue instanceof Boolean) {
					sb.append(name).append(":");
					sb.append(objValue.toString());
					sb.append(",");
				} else {
					sb.append(name).append(":");
					sb.append(objValue.toString());
					sb.append(",");
				}
				
			}
		// Trimming only on the final pass keeps the comma between one class's last field and the
		// next class's first; if this class wrote nothing, the comma left by an earlier class is
		// the one removed.
		if(bLastLoopFlag){//最后一次递归
			//删除最后一个字符顿号
			if(sb!=null && sb.length()>1 && sb.charAt(sb.length()-1)==','){
				sb.deleteCharAt(sb.length()-1);
			}
		}
	}
		
	/**
	 * 获取json
	 * @param objJson BasePOJO的子类对象
	 * @param sFields 字段名集合
	 * @param bIncludeFlag 字段名集合之是包含的字段,即集合sFields给的是包含的字段名列表,否则是排除的字段名列表
	 * @param sb json
	 */
	public void _toJSONArray(Object objJson, Collection sFields, boolean bIncludeFlag, StringBuffer sb){
		// Same selection as _toJSON but values only, in field order, e.g. ['Tom',3]; positions
		// line up with the names from _toJSONFieldsArray except when a getter throws, since that
		// method never invokes getters.
		sb.append('[');
		Class clJson = objJson.getClass();
		boolean bopt = false;
		
			/* 递归处理类的属性  */
			while (true) {
				bopt = BasePOJO.class.equals(clJson.getSuperclass());
				_toJSONArrayBody(clJson, objJson, sFields, bIncludeFlag, sb, bopt);
				if (bopt) {
					break;
				}
				clJson=clJson.getSuperclass();
			}
		sb.append(']');
	}
	

	/** 
	 * toJSONArray的内部循环正题
	 * @param objJson BasePOJO的子类对象
	 * @param sFields 字段名集合
	 * @param bIncludeFlag 字段名集合之是包含的字段,即集合sFields给的是包含的字段名列表,否则是排除的字段名列表
	 * @param sb json
	 * @param bLastLoopFlag 是否最后一次递归
	 */
	public void _toJSONArrayBody(Class cl, Object objJson, Collection sFields, boolean bIncludeFlag, StringBuffer sb, boolean bLastLoopFlag){
		// Same name filter as _toJSONBody: an empty sFields selects every field only in exclude
		// mode.
		boolean bAllFieldFlag = !bIncludeFlag;
		if(bAllFieldFlag){
			bAllFieldFlag = sFields.isEmpty();
		}
		
			/* 循环处理类的每个属性  */
			Field[] fields =cl.getDeclaredFields();
			Field fd;
			for(int i=0,len=fields.length;i<len;i++){
				fd= fields[i];
				String name= fd.getName();
				Class[] clsParams = null;
				if(name.startsWith("_") ){
					continue;
				}
				
				if(bAllFieldFlag){
				}else{
					int bHas=sFields.contains(name)?1:0;
					if(bIncludeFlag){//包含
						if(bHas==0){
							continue;
						}
					}else{
						if(bHas==1){
							continue;
						}
					}
					
				}
				Method mt =null;	
				boolean bError=false;
				try{
					// Getter lookup, the Boolean is-fallback and the return-type check repeat
					// _toJSONBody and _toJSONFieldsArrayBody, so the three bodies select the same
					// fields only while kept in step.
					mt = cl.getMethod(new StringBuffer("get").append(name.substring(0,1).toUpperCase()).append(name.substring(1)).toString(), clsParams);				
				}catch(NoSuchMethodException nse){
					if(Boolean.class.equals(fd.getType()) ){//如果是布尔型,检查是否有isXXX方法
						try{
							mt = cl.getMethod(new StringBuffer("is").append(name.substring(0,1).toUpperCase()).append(name.substring(1)).toString(), clsParams);	
						}catch(NoSuchMethodException ssn){
							bError=true;
						}
					}else{
						bError=true;
					}
				}
				
				if(bError){
					continue;
				}else{
					if(mt!=null && mt.getReturnType().equals(fd.getType())){//类型需要一致
					}else{
						continue;
					}
				}	
				
				Object objValue =null;
				bError=false;
				try {
					objValue = mt.invoke(objJson);					
				} catch (IllegalArgumentException e) {
					bError =true;
				} catch (IllegalAccessException e) {
					bError =true;
				} catch (InvocationTargetException e) {
					bError =true;
				}
				if(bError){
					continue;
				}
								
				if (objValue == null) {
					// A null value still takes one '' slot, so later values keep their positions.
					sb.append("'',");
				} else if (objValue instanceof java.util.Date) {
					sb.append('\'').append(
							DateUtil
									.formatDateTime((java.util.Date) objValue))
							.append('\'');
					sb.append(",");
				} else if (objValue instanceof String || objValue instanceof Character || objValue instanceof Enum) {
					sb.append('\'').append(
							StrUtil.jsonEncode(objValue.toString()))
							.append('\'');
					sb.append(",");
				}else if (objValue instanceof Boolean) {
					sb.append(objValue.toString());
					sb.append(",");
				} else {
					// Numbers and other objects are written as raw toString() text without quotes.
					sb.append(objValue.toString());
					sb.append(",");
				}
								
			}
		// Only the final pass trims, so the comma joining values from different classes survives.
		if(bLastLoopFlag){//最后一次递归
			//删除最后一个字符顿号
			if(sb!=null && sb.length()>1 && sb.charAt(sb.length()-1)==','){
				sb.deleteCharAt(sb.length()-1);
			}
		}
	}
	
	/**
	 * 获取json的字段名数组
	 * @param objJson BasePOJO的子类对象
	 * @param sFields 字段名集合
	 * @param bIncludeFlag 字段名集合之是包含的字段,即集合sFields给的是包含的字段名列表,否则是排除的字段名列表
	 * @param sb json
	 */
	public void _toJSONFieldsArray(Object objJson, Collection sFields, boolean bIncludeFlag, StringBuffer sb){
		// Lists the names _toJSON would emit, unquoted, e.g. [name,age]; the instance is used only
		// for its class.
		sb.append('[');
		Class clJson = objJson.getClass();
		boolean bopt = false;
		
		/* 递归处理类的属性  */
		while (true) {
			bopt = BasePOJO.class.equals(clJson.getSuperclass());
			_toJSONFieldsArrayBody(clJson, sFields, bIncludeFlag, sb, bopt);
			if (bopt) {
				break;
			}
			clJson=clJson.getSuperclass();
		}
		
		sb.append(']');
	}
	
	/**
	 * 获取json的字段名数组
	 * @param clJson BasePOJO的子类类型
	 * @param sFields 字段名集合
	 * @param bIncludeFlag 字段名集合之是包含的字段,即集合sFields给的是包含的字段名列表,否则是排除的字段名列表
	 * @param sb json
	 */
	public static void _toJSONFieldsArray(Class clJson, Collection sFields, boolean bIncludeFlag, StringBuffer sb){
		// Static form for callers holding only a Class; clJson is reassigned while walking and
		// must descend from BasePOJO.
		sb.append('[');
		boolean bopt = false;
		
		/* 递归处理类的属性  */
		while (true) {
			bopt = BasePOJO.class.equals(clJson.getSuperclass());
			_toJSONFieldsArrayBody(clJson, sFields, bIncludeFlag, sb, bopt);
			if (bopt) {
				break;
			}
			clJson=clJson.getSuperclass();
		}
		
		sb.append(']');
	}

	/** 
	 * _toJSONFieldsArray的内部循环正题
	 * @param cl 类型
	 * @param sFields 字段名集合
	 * @param bIncludeFlag 字段名集合之是包含的字段,即集合sFields给的是包含的字段名列表,否则是排除的字段名列表
	 * @param sb json
	 * @param bLastLoopFlag 是否最后一次递归
	 */
	public static void _toJSONFieldsArrayBody(Class cl, Collection sFields, boolean bIncludeFlag, StringBuffer sb, boolean bLastLoopFlag){
		// Filtering matches the value methods, but no getter is invoked, so a name is listed even
		// if its getter would throw.
		boolean bAllFieldFlag = !bIncludeFlag;
		if(bAllFieldFlag){
			bAllFieldFlag = sFields.isEmpty();
		}
		
			/* 循环处理类的每个属性  */
			Field[] fields =cl.getDeclaredFields();
			Field fd;
			for(int i=0,len=fields.length;i<len;i++){
				fd= fields[i];
				String name= fd.getName();
				Class[] clsParams = null;
				if(name.startsWith("_") ){
					continue;
				}
				
				if(bAllFieldFlag){
				}else{
					int bHas=sFields.contains(name)?1:0;
					if(bIncludeFlag){//包含
						if(bHas==0){
							continue;
						}
					}else{
						if(bHas==1){
							continue;
						}
					}
					
				}
				Method mt =null;	
				boolean bError=false;
				try{
					mt = cl.getMethod(new StringBuffer("get").append(name.substring(0,1).toUpperCase()).append(name.substring(1)).toString(), clsParams);				
				}catch(NoSuchMethodException nse){
					if(Boolean.class.equals(fd.getType()) ){//如果是布尔型,检查是否有isXXX方法
						try{
							mt = cl.getMethod(new StringBuffer("is").append(name.substring(0,1).toUpperCase()).append(name.substring(1)).toString(), clsParams);	
						}catch(NoSuchMethodException ssn){
							bError=true;
						}
					}else{
						bError=true;
					}
				}
				
				if(bError){
					continue;
				}else{
					if(mt!=null && mt.getReturnType().equals(fd.getType())){//类型需要一致
					}else{
						continue;
					}
				}	
												
				// Names are appended without quotes.
				sb.append(name).append(",");
				
			}
			
		// The trailing comma is removed only after the last class, as in the value methods.
		if(bLastLoopFlag){//最后一次递归
			//删除最后一个字符顿号
			if(sb!=null && sb.length()>1 && sb.charAt(sb.length()-1)==','){
				sb.deleteCharAt(sb.length()-1);
			}
		}
	}
	
	/**
	 * 获取hashcode
	 * @param objJson BasePOJO的子类对象
	 * @return int 返回hashcode
	 */
	public int _hashCode(Object objJson){
		// Starts from 1371 and adds each class's result; e.g. one class with a single field whose
		// value hashes to 5 gives 1371 + (1371*31+5) = 43877, and int overflow wraps silently.
		int nVal = HASHCODE_PUBLIC;
		Class clJson = objJson.getClass();
		boolean bopt = false;
		
			/* 递归处理类的属性  */
			while (true) {
				bopt = BasePOJO.class.equals(clJson.getSuperclass());
				// reflectHashCode starts from the running total and its result is added back to
				// it, so the total enters the sum again at every level.
				nVal +=reflectHashCode(nVal, objJson, clJson);
				if (bopt) {
					break;
				}
				clJson=clJson.getSuperclass();
			}
			
		return nVal;
	}

	/**
	 * 获取hashcode
	 * @param objJson BasePOJO对象
	 * @return int 返回hashcode
	 */
	private int reflectHashCode(int nVal, Object objJson, Class clJson){
		/* 循环处理类的每个属性  */
		Field[] fields =clJson.getDeclaredFields();
		Field fd;
		for(int i=0,len=fields.length;i<len;i++){
			fd= fields[i];
			String name= fd.getName();
			Class[] clsParams = null;
			// Same underscore and getter-type filters as the JSON methods, but there is no
			// is-getter fallback and no field list.
			if(name.startsWith("_") ){
				continue;
			}
			
			Method mt =null;	
			boolean bError=false;
			try{
				mt = clJson.getMethod(new StringBuffer("get").append(name.substring(0,1).toUpperCase()).append(name.substring(1)).toString(), clsParams);				
			}catch(NoSuchMethodException nse){
				bError=true;
			}
						
			if(bError){
				continue;
			}else{
				if(mt!=null && mt.getReturnType().equals(fd.getType())){//类型需要一致
				}else{
					continue;
				}
			}	
			
			Object objValue =null;
			bError=false;
			try {
				objValue = mt.invoke(objJson);					
			} catch (IllegalArgumentException e) {
				bError =true;
			} catch (IllegalAccessException e) {
				bError =true;
			} catch (InvocationTargetException e) {
				bError =true;
			}
			if(bError){
				continue;
			}
							
			// A 31-multiplier fold; a null value adds 0 but still multiplies the accumulator.
			nVal = nVal*31 + (objValue==null?0:objValue.hashCode());
			
		}
		return nVal;
	}
	
	/**
	 * 比较对象相等否
	 * @param oThis 源对象
	 * @param oObject
	 * @return boolean oThis等于oObject则返回true,否则false
	 */
	public boolean _equals(Object oThis, Object oObject){
		// oObject's class drives the walk, so oObject must be non-null; the first class level with
		// an unequal field ends with false.
		Class clJson = oObject.getClass();
		boolean bopt = false;
		
		/* 递归处理类的属性  */
		while (true) {
			bopt = BasePOJO.class.equals(clJson.getSuperclass());
			if(!reflectEquals(clJson, oThis, oObject)){
				return false;
			}
			if (bopt) {
				break;
			}
			clJson = clJson.getSuperclass();
		}
			
		return true;
	}

	/**
	 * 按类clJson声明的属性比较两个对象
	 * @param clJson 类型
	 * @param oThis 源对象
	 * @param oObject
	 * @return boolean 相等则返回true,否则false
	 */
	public boolean reflectEquals(Class clJson, Object oThis, Object oObject){
		// Runtime classes must match exactly, so an instance of a subclass never equals its parent
		// type here.
		boolean bEq = oThis==null?oObject==null:oThis.getClass().equals(oObject.getClass());
		if(!bEq){//不等再判断,则返回结果=no equals
			return bEq;
		}
		// oThis can only be null here if oObject is null too.
		if(oThis==null){//两者也是null则相等,否则不等
			return true;
		}
		
		/* 循环处理类的每个属性  */
		Field[] fields =clJson.getDeclaredFields();
		Field fd;
		for(int i=0,len=fields.length;i<len;i++){
			fd= fields[i];
			// Unlike the hash and JSON methods, every declared field takes part: there is no
			// underscore skip and no return-type check, and only a public get-getter is needed.
			BasePOJOAddi oThisAddi=getFieldValue(clJson, oThis, fd.getName());
			BasePOJOAddi oObectAddi=getFieldValue(clJson, oObject, fd.getName());
			// When both lookups fail, e.g. a field with no get-getter, the field is not compared.
			if(oObectAddi.isError() && oThisAddi.isError()){//相与
				continue;
			}
			
			if( (oObectAddi.isError() && !oThisAddi.isError())//异或
					|| (!oObectAddi.isError() && oThisAddi.isError()) 
			){//只有一个出错
				// A getter that fails for only one of the objects makes them unequal.
				return false;				
			}
			// Values are compared with equals on oThis's value, and null equals only null.
			bEq = oThisAddi.getValue()==null?oObectAddi.getValue()==null
					:oThisAddi.getValue().equals(oObectAddi.getValue());
			if(!bEq){//不等再判断,则返回结果=no equals
				return bEq;
			}
			
		}
					
		return true;
	}

	/**
	 * Wraps one get-getter call: error stays true unless invoke succeeds, and any caught exception
	 * is kept; there is no is-getter fallback, so a Boolean field with only an isX getter reads as
	 * an error.
	 */
	public BasePOJOAddi getFieldValue(Class clJson, Object obj, String name){
		Method mt =null;
		BasePOJOAddi bpojoAddi = new BasePOJOAddi();
		bpojoAddi.setError(true);
		try{
			Class[] clsParams = null;
			mt = clJson.getMethod(new StringBuffer("get").append(name.substring(0,1).toUpperCase()).append(name.substring(1)).toString(), clsParams);				
		}catch(NoSuchMethodException nse){
			bpojoAddi.setException(nse);
			return bpojoAddi;
		}
					
		Object objValue =null;
		try {
			objValue = mt.invoke(obj);
			bpojoAddi.setError(false);
			bpojoAddi.setValue(objValue);
		} catch (IllegalArgumentException e) {
			bpojoAddi.setException(e);
		} catch (IllegalAccessException e) {
			bpojoAddi.setException(e);
		} catch (InvocationTargetException e) {
			bpojoAddi.setException(e);
		}
		return bpojoAddi;		
	}
}
