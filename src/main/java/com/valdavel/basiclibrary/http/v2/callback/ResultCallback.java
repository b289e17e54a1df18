/*
 * OkHttp callback that parses a response body into NetResult and reports either onSuccess with the
 * data or onError with a NetException. Before onError, dispatchError offers the error to the
 * registered ErrorHandler listeners, and whether one claimed it is passed on as the intercepted
 * flag. The target type comes from the subclass's type argument when that is a plain class, or
 * from the nested type built by the varargs constructor otherwise. Listeners are cleared after
 * every response and after failures of calls not cancelled, so they must be added again before the
 * callback is reused.
 */
package com.valdavel.basiclibrary.http.v2.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.http.v2.handler.ErrorHandler;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.basiclibrary.utils.JsonUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ResultCallback<T> implements Callback {
    /**
     * 错误监听器
     */
    private List<ErrorHandler> listeners = Collections.synchronizedList(new ArrayList<ErrorHandler>());

    private Type resultType;

    public ResultCallback() {
        super();
    }

    /**
     * Types are listed outer to inner after NetResult: passing List.class, Foo.class gives
     * actualTypes {NetResult, List, Foo}, which buildResultType turns into NetResult<List<Foo>>.
     * With no types, resultType stays null.
     */
    public ResultCallback(Type... types) {
        super();
        if (types != null && types.length > 0) {
            Type[] actualTypes = new Type[types.length + 1];
            actualTypes[0] = NetResult.class;
            for (int i = 0; i < types.length; i++) {
                actualTypes[i + 1] = types[i];
            }
            resultType = buildResultType(actualTypes);
        }
    }

    private NetResult<T> result;

    public final void addListener(ErrorHandler listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final ResultCallback<T> addListeners(List<ErrorHandler> listeners) {
        // The whole list is appended unless every entry is already present.
        if (!this.listeners.containsAll(listeners)) {
            this.listeners.addAll(listeners);
        }
        return this;
    }

    public final ResultCallback<T> removeListener(ErrorHandler listener) {
        listeners.remove(listener);
        return this;
    }

    public NetResult<T> getResult() {
        if (result != null) {
            return result;
        }
        return null;
    }

    /**
     * 清空回调
     */
    private synchronized void clearListeners() {
        listeners.clear();
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A missing or cancelled call gets no callback, and its listeners are kept.
        if (null == call || call.isCanceled()) {
            return;
        }
        Request request = call.request();
        if (request != null) {
            onError(request, new NetException(e), dispatchError(request, new NetException(e)));
        }
        clearListeners();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (null != call && null != response && !call.isCanceled()) {
            Request request = call.request();
            String json = response.body().string();
            NetResult parsedResult = null;
            if (!TextUtils.isEmpty(json)) {
                try {
                    // The generic superclass must be parameterized, so this works only for a
                    // subclass, often anonymous, that fixes T. Otherwise the cast throws, and the
                    // exception is caught below.
                    Type genType = getClass().getGenericSuperclass();
                    Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                    if (type instanceof Class) {
                        // 非泛型解析
                        parsedResult = JsonUtils.fromJsonNetResult(json, (Class<T>) type);
                    } else {
                        // 泛型解析
                        parsedResult = JsonUtils.fromJsonNetResult(json, resultType);
                    }

                } catch (Exception e) {
                    // A parse failure leaves parsedResult null, which is reported through onError
                    // in the same way as an empty body.
                    e.printStackTrace();
                }
            }
            if (parsedResult != null && parsedResult.isSuccess()) {
                onSuccess(request, (T) parsedResult.data);
            } else {
                NetException exception = buildException(parsedResult, new Exception());
                onError(request, exception, dispatchError(request, exception));
            }
        }
        clearListeners();
    }

    /**
     * 派发错误信息到各级监听器
     */
    private boolean dispatchError(Request request, NetException e) {
        synchronized (this) {
            // Listeners are tried newest first, and the first whose handle returns true stops the
            // dispatch.
            for (int index = listeners.size() - 1; index >= 0; index--) {
                final ErrorHandler listener = listeners.get(index);
                if (listener != null && listener.handle(request, e)) {
                    return true;
                }
            }
            return false;
        }
    }

    private NetException buildException(NetResult parsedResult, Exception exception) {
        if (parsedResult == null) {
            // With nothing parsed, the result wraps the given plain Exception, so getMessage falls
            // back to that cause's text.
            return new NetException(exception);
        } else {
            return new NetException(parsedResult);
        }
    }

    /**
     * 构建返回结果类型
     */
    private static Type buildResultType(Type... types) {
        // 第一个为外层类型，后面为泛型参数的多层嵌套，最里面的才是实际类型
        Type realType = null;
        if (types != null && types.length > 0) {
            // 从最里面一层开始向外包装
            for (int i = types.length - 1; i > 0; i--) {
                // 除了最后一个，每次赋值都为上一次的ParameterizedType
                Type curr = null;
                if (realType == null) {
                    curr = types[i];
                } else {
                    curr = realType;
                }
                realType = new ParameterizedTypeImpl(new Type[]{curr}, null, types[i - 1]);
            }
        }
        return realType;
    }

    private void reset() {
    }


    /**
     * 响应处理完成
     */
    public abstract void onSuccess(Request request, T responseBody);

    public abstract void onError(Request request, NetException exception, boolean intercepted);
}
