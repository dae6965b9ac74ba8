/*
 * Delivers events by tag. Each register(tag) adds a new serialized PublishSubject to that tag's
 * list, and post sends to every subject then listed. unregister and error end the whole tag at
 * once. Posts to a tag that has no subjects are lost.
 */
package com.lorrozo.xunke.model;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 按标签分发的事件总线: post(tag, obj) 发给当前 register(tag) 的所有订阅
 */
public class RxBus {

    private static RxBus instance;

    /**
     * Copy-on-write lists let post iterate while register adds to the same tag.
     */
    private final ConcurrentHashMap<Object, List<Subject>> subjectMap = new ConcurrentHashMap<>();

    public static synchronized RxBus get() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public <T, R> Subject<T, R> register(Object tag) {
        List<Subject> subjects = subjectMap.get(tag);
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<>();
            // When two first registrations race on one tag, the loser adopts the winner's list, so
            // neither subject is dropped.
            List<Subject> old = subjectMap.putIfAbsent(tag, subjects);
            if (old != null) subjects = old;
        }
        Subject<T, R> subject = (Subject) PublishSubject.create().toSerialized();
        subjects.add(subject);
        return subject;
    }

    public void unregister(Object tag) {
        List<Subject> subjects = subjectMap.remove(tag);
        if (subjects != null) {
            for (Subject subject : subjects) {
                // Completes every subscriber of the tag, not only the caller's. For example, two
                // registrations on "a" both finish.
                subject.onCompleted();
            }
        }
    }

    public void post(Object tag, Object content) {
        List<Subject> subjects = subjectMap.get(tag);
        if (subjects != null) {
            for (Subject subject : subjects) {
                // PublishSubject does not replay, so a subscriber sees only posts made after it
                // subscribed.
                subject.onNext(content);
            }
        }
    }

    public void error(Object tag, Throwable t) {
        List<Subject> subjects = subjectMap.remove(tag);
        if (subjects != null) {
            for (Subject subject : subjects) {
                subject.onError(t);
            }
        }
    }
}
