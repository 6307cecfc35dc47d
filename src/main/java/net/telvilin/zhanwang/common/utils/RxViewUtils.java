/*
 * Wraps view listeners in RxJava Observables, to drop rapid repeat clicks and to wait for typing
 * to pause before calling back. Each call installs its own listener. A click listener replaces any
 * already on the view, while text watchers are added alongside existing ones.
 */
package net.telvilin.zhanwang.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 用 RxJava 处理控件事件: 防止重复点击, 输入框内容变化后延时回调
 */
public class RxViewUtils {

    /**
     * 两次点击之间的最短间隔(毫秒), 间隔内的点击被忽略
     */
    private static final long CLICK_INTERVAL = 1000;

    /**
     * 输入停止后多久回调(毫秒)
     */
    private static final long TEXT_DEBOUNCE = 500;

    private RxViewUtils() {
    }

    public interface EventStart {
        void start();
    }

    /**
     * 点击事件, 1 秒内只响应第一次点击
     */
    public static void throttleFirst(View view, EventStart eventStart) {
        // throttleFirst passes the first click and ignores the rest for 1000 ms, e.g. taps at 0,
        // 300 and 1200 ms fire at 0 and 1200.
        Observable.<View>create(emitter -> view.setOnClickListener(emitter::onNext))
                .throttleFirst(CLICK_INTERVAL, TimeUnit.MILLISECONDS)
                .subscribe(v -> eventStart.start());
    }

    /**
     * 文字变化, 停止输入 500 毫秒后在主线程回调; 控件已离开窗口(界面已关闭)时不回调
     */
    public static void textChanges(TextView textView, EventStart eventStart) {
        // Each text change restarts the 500 ms wait, and debounce emits on RxJava's computation
        // thread, so observeOn moves the result to the main thread before the window check and the
        // callback.
        Observable.<CharSequence>create(emitter -> textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emits on every keystroke; the debounce below decides when to call back.
                emitter.onNext(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }))
                .debounce(TEXT_DEBOUNCE, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> textView.isAttachedToWindow())
                .subscribe(s -> eventStart.start());
    }
}
