package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ParentSession;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups each session list into parent sessions in list order: a session whose parent is not in the
 * list stands as a parent, the others join their parent's children. Groups with children start
 * expanded when asked.
 */
public class SessionGroupingTransformer implements ObservableTransformer<List<Session>, List<ParentSession>> {

	private final boolean expanded;

	public SessionGroupingTransformer(boolean expanded) {
		this.expanded = expanded;
	}

	@Override
	public ObservableSource<List<ParentSession>> apply(Observable<List<Session>> sessionObservable) {
		return sessionObservable.map(sessions -> {
			// For a duplicate id the last session wins, but it keeps the first one's position.
			Map<Integer, Session> byId = new LinkedHashMap<>();
			for (Session session : sessions) {
				byId.put(session.getSessionId(), session);
			}

			Map<Integer, List<Session>> children = new LinkedHashMap<>();
			for (Session session : sessions) {
				// A parent id missing from the list makes the session its own group.
				int parentId = byId.containsKey(session.getParentSessionId()) ? session.getParentSessionId() : session.getSessionId();
				// Created at the first session that names the key, so groups follow first mention.
				// Example: [child 2 of 1, session 1] gives group 1 holding 2.
				children.putIfAbsent(parentId, new ArrayList<>());
				// A group head is not its own child.
				if (parentId != session.getSessionId()) {
					children.get(parentId).add(session);
				}
			}

			List<ParentSession> groups = new ArrayList<>();
			for (Map.Entry<Integer, List<Session>> group : children.entrySet()) {
				groups.add(ParentSession.builder()
						.setSession(byId.get(group.getKey()))
						.setSessions(group.getValue())
						.setFavorite(expanded)
						.buildCopy());
			}
			return groups;
		});
	}
}
