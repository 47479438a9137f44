package gl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU, which is not rebuilt: a GL10 that draws nothing, for runs without a GL
 * thread (the tests and the start example). Every call does nothing and returns null.
 */
public class NoGL {
	public static GL10 create()
	{
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> null);
	}
}
