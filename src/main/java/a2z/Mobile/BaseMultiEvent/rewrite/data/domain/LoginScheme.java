/*
 * Models one login screen layout: a position, type and title plus up to two input items, each with
 * a name, a password flag and an optional error text. Instances come only from the nested Builder,
 * because the constructor is private; the builder's setters reject null for required fields, and
 * build lists every required field still unset before it creates the immutable record. equals
 * compares against any ContentRecord through its getters, and hashCode mixes the same nine fields,
 * so the two agree.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class LoginScheme extends ContentRecord {
    /**
     * Position, Type, Title, Item1Name, Item1IsPassword and Item2IsPassword are never null in a
     * built instance, because build refuses to create one otherwise; Item1Error, Item2Name and
     * Item2Error may be null.
     */
    private final Integer Position;
    private final String Type;
    private final String Title;
    private final String Item1Name;
    private final Boolean Item1IsPassword;
    private final String Item1Error;
    private final String Item2Name;
    private final Boolean Item2IsPassword;
    private final String Item2Error;

    /**
     * Takes the values as given without checks; only Builder.build calls it, after its own checks.
     */
    private LoginScheme(Integer Position, String Type, String Title, String Item1Name, Boolean Item1IsPassword, String Item1Error, String Item2Name, Boolean Item2IsPassword, String Item2Error) {
        this.Position = Position;
        this.Type = Type;
        this.Title = Title;
        this.Item1Name = Item1Name;
        this.Item1IsPassword = Item1IsPassword;
        this.Item1Error = Item1Error;
        this.Item2Name = Item2Name;
        this.Item2IsPassword = Item2IsPassword;
        this.Item2Error = Item2Error;
    }

    @Override
    public Integer getPosition() {
        return Position;
    }

    @Override
    public String getType() {
        return Type;
    }

    @Override
    public String getTitle() {
        return Title;
    }

    @Override
    public String getItem1Name() {
        return Item1Name;
    }

    @Override
    public Boolean getItem1IsPassword() {
        return Item1IsPassword;
    }

    @Override
    public String getItem1Error() {
        return Item1Error;
    }

    @Override
    public String getItem2Name() {
        return Item2Name;
    }

    @Override
    public Boolean getItem2IsPassword() {
        return Item2IsPassword;
    }

    @Override
    public String getItem2Error() {
        return Item2Error;
    }

    @Override
    public String toString() {
        return "LoginScheme{" +
                "Position=" + Position +
                ", Type=" + Type +
                ", Title=" + Title +
                ", Item1Name=" + Item1Name +
                ", Item1IsPassword=" + Item1IsPassword +
                ", Item1Error=" + Item1Error +
                ", Item2Name=" + Item2Name +
                ", Item2IsPassword=" + Item2IsPassword +
                ", Item2Error=" + Item2Error +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ContentRecord) {
            ContentRecord that = (ContentRecord) o;
            // Position, Type, Title, Item1Name and both password flags are called without null
            // checks because build guarantees them; the three optional strings use the null-safe
            // form, so null matches only null.
            return (this.Position.equals(that.getPosition()))
                    && (this.Type.equals(that.getType()))
                    && (this.Title.equals(that.getTitle()))
                    && (this.Item1Name.equals(that.getItem1Name()))
                    && (this.Item1IsPassword.equals(that.getItem1IsPassword()))
                    && (this.Item1Error == null ? that.getItem1Error() == null : this.Item1Error.equals(that.getItem1Error()))
                    && (this.Item2Name == null ? that.getItem2Name() == null : this.Item2Name.equals(that.getItem2Name()))
                    && (this.Item2IsPassword.equals(that.getItem2IsPassword()))
                    && (this.Item2Error == null ? that.getItem2Error() == null : this.Item2Error.equals(that.getItem2Error()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as the other records, multiplying by 1000003 and then XORing, over
        // the nine fields in equals order; each optional field that is null contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= Position.hashCode();
        h *= 1000003;
        h ^= Type.hashCode();
        h *= 1000003;
        h ^= Title.hashCode();
        h *= 1000003;
        h ^= Item1Name.hashCode();
        h *= 1000003;
        h ^= Item1IsPassword.hashCode();
        h *= 1000003;
        h ^= (Item1Error == null) ? 0 : Item1Error.hashCode();
        h *= 1000003;
        h ^= (Item2Name == null) ? 0 : Item2Name.hashCode();
        h *= 1000003;
        h ^= Item2IsPassword.hashCode();
        h *= 1000003;
        h ^= (Item2Error == null) ? 0 : Item2Error.hashCode();
        return h;
    }

    /**
     * Collects values through setters that each return this, so calls can be chained; a later call
     * to the same setter overwrites the earlier value, and one builder can call build more than
     * once.
     */
    static final class Builder extends ContentRecord.Builder {
        private Integer Position;
        private String Type;
        private String Title;
        private String Item1Name;
        private Boolean Item1IsPassword;
        private String Item1Error;
        private String Item2Name;
        private Boolean Item2IsPassword;
        private String Item2Error;

        /**
         * Required setters throw NullPointerException at once on null, so a bad value fails at the
         * call site rather than later in build.
         */
        @Override
        public ContentRecord.Builder setPosition(Integer Position) {
            if (Position == null) {
                throw new NullPointerException("Null Position");
            }
            this.Position = Position;
            return this;
        }

        @Override
        public ContentRecord.Builder setType(String Type) {
            if (Type == null) {
                throw new NullPointerException("Null Type");
            }
            this.Type = Type;
            return this;
        }

        @Override
        public ContentRecord.Builder setTitle(String Title) {
            if (Title == null) {
                throw new NullPointerException("Null Title");
            }
            this.Title = Title;
            return this;
        }

        @Override
        public ContentRecord.Builder setItem1Name(String Item1Name) {
            if (Item1Name == null) {
                throw new NullPointerException("Null Item1Name");
            }
            this.Item1Name = Item1Name;
            return this;
        }

        @Override
        public ContentRecord.Builder setItem1IsPassword(Boolean Item1IsPassword) {
            if (Item1IsPassword == null) {
                throw new NullPointerException("Null Item1IsPassword");
            }
            this.Item1IsPassword = Item1IsPassword;
            return this;
        }

        /**
         * Accepts null without a check, so Item1Error stays optional.
         */
        public ContentRecord.Builder setItem1Error(String Item1Error) {
            this.Item1Error = Item1Error;
            return this;
        }

        /**
         * Item2Name is optional, so null is accepted.
         */
        public ContentRecord.Builder setItem2Name(String Item2Name) {
            this.Item2Name = Item2Name;
            return this;
        }

        @Override
        public ContentRecord.Builder setItem2IsPassword(Boolean Item2IsPassword) {
            if (Item2IsPassword == null) {
                throw new NullPointerException("Null Item2IsPassword");
            }
            this.Item2IsPassword = Item2IsPassword;
            return this;
        }

        /**
         * Item2Error may likewise be null.
         */
        @Override
        public ContentRecord.Builder setItem2Error(String Item2Error) {
            this.Item2Error = Item2Error;
            return this;
        }

        @Override
        public ContentRecord build() {
            // missing gathers the names of unset required fields, each preceded by a space; for
            // example, with only Position and Title unset the exception message reads "Missing
            // required properties: Position Title".
            String missing = "";
            if (this.Position == null) {
                missing += " Position";
            }
            if (this.Type == null) {
                missing += " Type";
            }
            if (this.Title == null) {
                missing += " Title";
            }
            if (this.Item1Name == null) {
                missing += " Item1Name";
            }
            if (this.Item1IsPassword == null) {
                missing += " Item1IsPassword";
            }
            // Item2Name is not checked because it is optional.
            if (this.Item2IsPassword == null) {
                missing += " Item2IsPassword";
            }
            // Any collected name means at least one required field is unset, so no instance is
            // built; build can be called again once those fields are set.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new LoginScheme(
                    this.Position,
                    this.Type,
                    this.Title,
                    this.Item1Name,
                    this.Item1IsPassword,
                    this.Item1Error,
                    this.Item2Name,
                    this.Item2IsPassword,
                    this.Item2Error);
        }
    }
}
