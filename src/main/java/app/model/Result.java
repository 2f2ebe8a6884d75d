/*
 * Models an outcome that is either a Success holding data of type T or an Error holding an
 * Exception. Each subclass builds its equals, hashCode and toString from its single field. The
 * base toString uses instanceof to print a bracketed form for either case. Both subclasses call
 * the constructor that takes a DefaultConstructorMarker, which ignores its argument.
 */
package app.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {

    /**
     * Error takes its type argument from where it is used, so it can stand for a Result of any
     * type argument.
     */
    public static final class Error<T> extends Result<T> {
        public final Exception exception;

        public Error(Exception exception) {
            super(null);
            // A null exception is rejected here, and the field is final, so an Error always holds
            // a non-null exception.
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Error)) {
                    return false;
                }
                // Two Errors are equal only if their exceptions are equal. Throwable does not
                // override equals, so this means the same instance, and two separately created
                // exceptions with the same message are not equal.
                if (!Intrinsics.areEqual(this.exception, ((Error) obj).exception)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            Exception exception = this.exception;
            if (exception != null) {
                return exception.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Error(exception=");
            builder.append(this.exception);
            builder.append(")");
            return builder.toString();
        }
    }

    public static final class Success<T> extends Result<T> {
        public final T data;

        /**
         * data is not null-checked, so a Success with null data is allowed. Its hashCode is then
         * 0, and it equals only another Success whose data is null.
         */
        public Success(T data) {
            super(null);
            this.data = data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Success)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((Success) obj).data)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            T data = this.data;
            if (data != null) {
                return data.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Success(data=");
            builder.append(this.data);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Any subclass other than Success or Error reaches the final branch and throws
     * NoWhenBranchMatchedException instead of printing.
     */
    @Override
    public String toString() {
        StringBuilder builder;
        Object obj;
        if (this instanceof Success) {
            builder = new StringBuilder("Success[data=");
            obj = ((Success) this).data;
        } else if (this instanceof Error) {
            builder = new StringBuilder("Error[exception=");
            obj = ((Error) this).exception;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        builder.append(obj);
        builder.append(']');
        return builder.toString();
    }

    public Result() {
    }

    public Result(DefaultConstructorMarker marker) {
    }
}
