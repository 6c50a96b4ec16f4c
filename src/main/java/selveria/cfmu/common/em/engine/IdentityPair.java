package selveria.cfmu.common.em.engine;

/**
 * An ordered pair of references, equal to another pair when both sides are the same objects.
 */
public final class IdentityPair<T> {
	private final T _left;
	private final T _right;

	public IdentityPair(T left, T right) {
		_left = left;
		_right = right;
	}

	public boolean equals(Object o) {
		return o instanceof IdentityPair && ((IdentityPair<?>) o)._left == _left && ((IdentityPair<?>) o)._right == _right;
	}

	public int hashCode() {
		return 31 * System.identityHashCode(_left) + System.identityHashCode(_right);
	}
}
