// Part of the stand-in API server (see ApiServer).
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Base of the modules: a subclass answers each action by a public method of the action's name,
 * taking the Request and returning what is sent as JSON. Its seed data is data/<m>.json
 * (m lower-cased, e.g. data/users.json, data/bask_order.json), an empty object when there is none.
 */
public abstract class Module {

    protected ApiServer server;
    protected JSONObject seed;

    static class NotFound extends Exception {
        NotFound(String message) {
            super(message);
        }
    }

    /** "Users" -> "UsersModule", "bask_order" -> "BaskOrderModule", "collect" -> "CollectModule". */
    static String className(String m) {
        StringBuilder sb = new StringBuilder();
        for (String part : m.split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.append("Module").toString();
    }

    static Module create(String className, ApiServer server) {
        Class<?> type;
        try {
            type = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            Module module = (Module) type.getDeclaredConstructor().newInstance();
            module.server = server;
            String name = className.substring("apiserver.".length(), className.length() - "Module".length());
            module.seed = readSeed(name.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase());
            module.init();
            return module;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject readSeed(String name) {
        try (InputStream in = Module.class.getResourceAsStream("data/" + name + ".json")) {
            if (in == null) {
                return new JSONObject();
            }
            return JSON.parseObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds the module's state from seed; called once. */
    protected void init() {
    }

    Object answer(Request request) throws Exception {
        Method method;
        try {
            method = getClass().getMethod(request.action, Request.class);
        } catch (NoSuchMethodException e) {
            throw new NotFound("no action " + request.module + "/" + request.action);
        }
        try {
            return method.invoke(this, request);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
