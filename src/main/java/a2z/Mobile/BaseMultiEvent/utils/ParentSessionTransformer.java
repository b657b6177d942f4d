/*
 * Turns each emitted list of sessions into one ParentSession: a parent session plus the remaining
 * sessions as its children. If no session has parent id 0, the first session becomes the parent
 * and also stays in the children list. The list must not be empty, because that fallback reads
 * index 0.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ParentSession;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class ParentSessionTransformer implements ObservableTransformer<List<Session>, ParentSession> {
	@Override
	public ObservableSource<ParentSession> apply(Observable<List<Session>> sessionObservable) {
		return sessionObservable.flatMap(sessions -> {
			// Working on a copy means removing the parent leaves the caller's list unchanged.
			List<Session> copy = new ArrayList<>(sessions);
			Session parent = null;

			// The first session with a parent id of 0 becomes the parent and is taken out of the children
			for (int i = 0; i < sessions.size(); i++) {
				if (sessions.get(i).getParentSessionId() == 0) {
					parent = sessions.get(i);
					// Index i points to the same session in both lists, because nothing has been
					// removed from copy before this point.
					copy.remove(i);
					break;
				}
			}

			if (parent == null) {
				parent = sessions.get(0);
			}

			return Observable.just(ParentSession.builder().setSession(parent).setSessions(copy).buildCopy());
		});
	}
}
