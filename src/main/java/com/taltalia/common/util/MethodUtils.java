/*
 * Reflection helpers that read and write bean-style properties by name. getObjectValue scans the
 * runtime class's own fields and calls the matching getter for a short list of types. invokeMethod
 * and invokeMethodSet take dotted paths: every segment before the last is resolved through getX(),
 * and the result is passed to a recursive call. The last segment calls getX or setX, falling back
 * to a get(Object) or set(Object) method. All names go through getMethodName, and the setter path
 * takes its parameter types from getparameterTypes.
 */
package com.taltalia.common.util;

import android.support.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;

public class MethodUtils {
	/**
	 * 功能: 获取对象指定属性的值 参数objec 需要操作的对象 参数attribute 需要取得的属性名 返回值Object 要取的属性值
	 */
	public static Object getObjectValue(Object object, String attribute)
			throws Exception {
		// A null object returns null. Only fields declared on the runtime class are scanned, so
		// inherited fields never match.
		if (object != null) {
			Class<?> clz = object.getClass();
			Field[] f = clz.getDeclaredFields();
			for (Field field : f) {
				if (attribute.equals(field.getName())) {
					Object o = null;
					System.out.println(field.getGenericType());
					// The match is on the type's string form, for example "class
					// java.lang.String". A primitive int field gives "int", matches no branch, and
					// ends with null.
					if (field.getGenericType().toString()
							.equals("class java.lang.String")) {// 如果type是类类型，则前面包含"class "，后面跟类名
						// The getter name is built from the field name, for example "name" becomes
						// getName(). A missing public getter throws NoSuchMethodException out to
						// the caller.
						Method method = object.getClass().getMethod(
								"get" + getMethodName(field.getName()));
						String object_value = (String) method.invoke(object);
						o = object_value;
						// If the getter returns null, the later type checks cannot match, so the
						// loop goes on and the method ends with null.
						if (o != null)// 属性被实例化了，否则返回null
						{
							System.out.println("String type:" + object_value);
							return o;
						}
					}
					if (field.getGenericType().toString()
							.equals("class java.lang.Integer")) {// 如果type是类类型，则前面包含"class "，后面跟类名
						Method method = object.getClass().getMethod(
								"get" + getMethodName(field.getName()));
						Integer object_value = (Integer) method.invoke(object);
						o = object_value;
						if (o != null)// 属性被实例化了，否则返回null
						{
							System.out.println("Integer type:" + object_value);
							return o;
						}
					}
					if (field.getGenericType().toString()
							.equals("class java.lang.Double")) {// 如果type是类类型，则前面包含"class "，后面跟类名
						Method method = object.getClass().getMethod(
								"get" + getMethodName(field.getName()));
						Double object_value = (Double) method.invoke(object);
						o = object_value;
						if (o != null) {
							System.out.println("Double type:" + object_value);
							return o;
						}
					}
					if (field.getGenericType().toString()
							.equals("class java.lang.Boolean")) {// 如果type是类类型，则前面包含"class "，后面跟类名

						// Boolean fields call a method named exactly like the field, with no "get"
						// prefix; for example, field isOpen calls isOpen().
						Method method = object.getClass().getMethod(
								field.getName());
						Boolean object_value = (Boolean) method.invoke(object);
						o = object_value;
						if (o != null) {
							System.out.println("Boolean type:" + object_value);
							return o;
						}
					}
					// For a primitive boolean field, invoke returns the value boxed, so the cast
					// to Boolean holds.
					if (field.getGenericType().toString().equals("boolean")) {// 基本类型boolean
						Method method = object.getClass().getMethod(
								field.getName());
						Boolean object_value = (Boolean) method.invoke(object);
						o = object_value;
						if (o != null) {
							System.out.println("boolean type:" + object_value);
							return o;
						}
					}
					if (field.getGenericType().toString()
							.equals("class java.util.Date")) {// 如果type是类类型，则前面包含"class "，后面跟类名
						Method method = object.getClass().getMethod(
								"get" + getMethodName(field.getName()));
						Date object_value = (Date) method.invoke(object);
						o = object_value;
						if (o != null) {
							System.out.println("Date type:" + object_value);
							return o;
						}
					}
					if (field.getGenericType().toString()
							.equals("class java.lang.Short")) {// 如果type是类类型，则前面包含"class "，后面跟类名
						Method method = object.getClass().getMethod(
								"get" + getMethodName(field.getName()));
						Short object_value = (Short) method.invoke(object);
						o = object_value;
						if (o != null) {
							System.out.println("Short type:" + object_value);
							return o;
						}
					}
				}
			}
		}
		// Reached when the object is null, no field has the name, the type is not listed, or the
		// getter returned null.
		return null;
	}

	/*
	 * 根据属性名得到方法名
	 */
	private static String getMethodName(String fildeName) throws Exception {
		byte[] items = fildeName.getBytes();
		// The first byte is shifted by 'A' minus 'a'. For "age", 'a' (97) becomes 65 ('A'), giving
		// "Age". Any other first byte is shifted by the same amount.
		items[0] = (byte) ((char) items[0] - 'a' + 'A');
		return new String(items);
	}

	/**
	 * 获取属性值
	 *
	 * @param propertiesName 属性名
	 * @param object         对象
	 */
	@Nullable
	public static Object invokeMethod(String propertiesName, Object object) {
		// Stays null on any failure; exceptions are printed, not thrown.
		Object outPut = null;
		try {
			if (!propertiesName.contains(".")) {
				String methodNameItem = "get" + getMethodName(propertiesName);
				try {//例如employee.getAge() 在employee对象中添加方法 public Integer getAge() { return age;}
					Method method = object.getClass().getMethod(methodNameItem);
					outPut = method.invoke(object);
				} catch (NoSuchMethodException e) { //例如 employees1.get("1")
					try {
						// The fallback suits map-like objects: the property name is used as the
						// key, so "1" calls get("1").
						Method method = object.getClass().getMethod("get",
								Object.class);
						outPut = method.invoke(object, propertiesName);
					} catch (NoSuchMethodException e1) {
						e1.printStackTrace();
					}
				}
			} else {//例如employee.Role.getage()  在employee对象中添加方法 public Role getRole() { return Role;}
				// For "role.age" this calls getRole(), then invokeMethod("age", role). A null role
				// makes the inner call fail, and it returns null.
				String methodNameItem = "get"
						+ getMethodName(propertiesName.substring(0,
								propertiesName.indexOf(".")));
				try {
					Method method = object.getClass().getMethod(methodNameItem);
					System.out.print(propertiesName.substring(propertiesName
							.indexOf(".") + 1));
					outPut = invokeMethod(
							propertiesName.substring(propertiesName
									.indexOf(".") + 1), method.invoke(object));
				} catch (NoSuchMethodException e) {

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return outPut;
	}

	/**
	 * 设置属性值
	 *
	 * @param propertiesName       ：属性名
	 * @param object                ：对象
	 * @param objectTypePropertyVal ：属性对象值
	 */
	public static void invokeMethodSet(String propertiesName, Object object,
			Object objectTypePropertyVal) {
		try {
			if (!propertiesName.contains(".")) {
				String methodItemName = "set" + getMethodName(propertiesName);
				try {
					// If no declared method on the runtime class has this name (for example an
					// inherited setter), the parameter types are null. getMethod then looks for a
					// setX that takes no arguments.
					Method method = object.getClass().getMethod(
							methodItemName,
							getparameterTypes(object, methodItemName));// 通过见方法名获取参数类型
					method.invoke(object, objectTypePropertyVal);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
					try {
						// Fallback for objects that expose a single set(Object) method, which
						// receives the value.
						Method method = object.getClass().getMethod("set",
								Object.class);
						method.invoke(object, objectTypePropertyVal);
					} catch (NoSuchMethodException e1) {
						e1.printStackTrace();
					}

				}
			} else {
				// Getters walk down the dotted path to the object that owns the last segment, and
				// the set happens there.
				String methodItemName = "get"
						+ getMethodName(propertiesName.substring(0,
								propertiesName.indexOf(".")));
				try {
					Method method = object.getClass().getMethod(methodItemName);
					System.out.print(propertiesName.substring(propertiesName
							.indexOf(".") + 1));
					invokeMethodSet(propertiesName.substring(propertiesName
							.indexOf(".") + 1), method.invoke(object),
							objectTypePropertyVal);
				} catch (NoSuchMethodException e) {

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	public static Class[] getparameterTypes(Object object, String methname) {
		// Returns null when no declared method matches. With overloads, the first match in
		// getDeclaredMethods order wins, and that order is not specified.
		Class[] parameterTypes = null;
		Method[] methodlist = object.getClass().getDeclaredMethods();
		for (Method method : methodlist) {
			if (methname.equals(method.getName())) {
				return parameterTypes = method.getParameterTypes();
			}
		}
		return parameterTypes;
	}

}
