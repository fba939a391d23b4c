/*
 * Creates cglib subclass proxies whose intercepted calls are logged and then checked with a
 * Permission built from the stored user id, the proxy's runtime class name and the method name.
 * The real method runs only if pass() is true; otherwise null is returned. Every proxy made by one
 * instance shares its userId and select, so a later getInstrumentedClass call changes them for all
 * of them.
 */
package com.jaldarix.adminmanager;

import java.lang.reflect.Method;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

import org.apache.log4j.Logger;
import org.genius.power.Permission;

public class AOPInstrumenter implements MethodInterceptor
{
    private Enhancer enhancer = new Enhancer();
    private String userId;

    private boolean select;

    public Object getInstrumentedClass(Class clz, String userId, final boolean select)
    {
        enhancer.setSuperclass(clz);
        enhancer.setCallback(this);
        this.userId = userId;
        this.select = select;
        return enhancer.create();
    }

    @Override
    public Object intercept(Object target, Method method, Object[] args,
                            MethodProxy proxy) throws Throwable
    {
        Logger logger = Logger.getLogger(AOPInstrumenter.class);
        logger.fatal("AOP:"+target.getClass().getName() + method.getName());

        if (method.getName() == "finalize")
        {
            return proxy.invokeSuper(target, args);
        }
        Permission permission = new Permission(userId, target.getClass()
                .getName(), method.getName());
        if (permission.pass())
        {
            // When select is set, permission.filter() replaces the last argument, so the proxied
            // method must have at least one parameter.
            if (select)
                args[args.length - 1] = permission.filter();
            return proxy.invokeSuper(target, args);
        } else
            return null;
    }

}
