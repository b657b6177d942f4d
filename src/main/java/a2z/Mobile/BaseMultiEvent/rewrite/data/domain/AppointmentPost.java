package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

/** Value holder for an appointment post; every property is required and non-null. */
abstract class AppointmentPost extends AppointmentPayload {
    private final String CoID;
    private final String AppointmentType;
    private final String Id;
    private final String StartTime;
    private final Integer Status;
    private final String BoothID;
    private final String Notes;
    private final String EndTime;
    private final String Title;
    private final String Message;

    /**
     * Checks run in declaration order, so with several nulls the exception names only the first
     * null property; a partly built object never escapes.
     */
    AppointmentPost(String CoID, String AppointmentType, String Id, String StartTime, Integer Status,
            String BoothID, String Notes, String EndTime, String Title, String Message) {
        if (CoID == null) {
            throw new NullPointerException("Null CoID");
        }
        this.CoID = CoID;
        if (AppointmentType == null) {
            throw new NullPointerException("Null AppointmentType");
        }
        this.AppointmentType = AppointmentType;
        if (Id == null) {
            throw new NullPointerException("Null Id");
        }
        this.Id = Id;
        if (StartTime == null) {
            throw new NullPointerException("Null StartTime");
        }
        this.StartTime = StartTime;
        if (Status == null) {
            throw new NullPointerException("Null Status");
        }
        this.Status = Status;
        if (BoothID == null) {
            throw new NullPointerException("Null BoothID");
        }
        this.BoothID = BoothID;
        if (Notes == null) {
            throw new NullPointerException("Null Notes");
        }
        this.Notes = Notes;
        if (EndTime == null) {
            throw new NullPointerException("Null EndTime");
        }
        this.EndTime = EndTime;
        if (Title == null) {
            throw new NullPointerException("Null Title");
        }
        this.Title = Title;
        if (Message == null) {
            throw new NullPointerException("Null Message");
        }
        this.Message = Message;
    }

    @Override
    String CoID() {
        return CoID;
    }

    @Override
    String AppointmentType() {
        return AppointmentType;
    }

    @Override
    String Id() {
        return Id;
    }

    @Override
    String StartTime() {
        return StartTime;
    }

    @Override
    Integer Status() {
        return Status;
    }

    @Override
    String BoothID() {
        return BoothID;
    }

    @Override
    String Notes() {
        return Notes;
    }

    @Override
    String EndTime() {
        return EndTime;
    }

    @Override
    String Title() {
        return Title;
    }

    @Override
    String Message() {
        return Message;
    }

    @Override
    public String toString() {
        return "AppointmentPost{CoID=" + CoID + ", AppointmentType=" + AppointmentType + ", Id=" + Id
                + ", StartTime=" + StartTime + ", Status=" + Status + ", BoothID=" + BoothID + ", Notes=" + Notes
                + ", EndTime=" + EndTime + ", Title=" + Title + ", Message=" + Message + "}";
    }

    /**
     * Compares against any AppointmentPayload through its accessors, not only this class, so a
     * different payload subclass with equal properties is equal; every field is non-null, so the
     * calls need no null guards.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AppointmentPayload) {
            AppointmentPayload that = (AppointmentPayload) o;
            return CoID.equals(that.CoID()) && AppointmentType.equals(that.AppointmentType())
                    && Id.equals(that.Id()) && StartTime.equals(that.StartTime()) && Status.equals(that.Status())
                    && BoothID.equals(that.BoothID()) && Notes.equals(that.Notes())
                    && EndTime.equals(that.EndTime()) && Title.equals(that.Title())
                    && Message.equals(that.Message());
        }
        return false;
    }

    /**
     * Folds each property in the same order as equals, multiplying by 1000003 between XORs, so
     * objects that are equal by equals get the same hash; int overflow just wraps.
     */
    @Override
    public int hashCode() {
        return (((((((((CoID.hashCode() ^ 0xf4243) * 1000003 ^ AppointmentType.hashCode()) * 1000003
                ^ Id.hashCode()) * 1000003 ^ StartTime.hashCode()) * 1000003 ^ Status.hashCode()) * 1000003
                ^ BoothID.hashCode()) * 1000003 ^ Notes.hashCode()) * 1000003 ^ EndTime.hashCode()) * 1000003
                ^ Title.hashCode()) * 1000003 ^ Message.hashCode();
    }

    /**
     * Mutable builder whose setters reject null immediately; unset properties stay null until
     * build checks them.
     */
    static final class Builder extends AppointmentPayload.Builder {
        private String CoID;
        private String AppointmentType;
        private String Id;
        private String StartTime;
        private Integer Status;
        private String BoothID;
        private String Notes;
        private String EndTime;
        private String Title;
        private String Message;

        @Override
        AppointmentPayload.Builder CoID(String CoID) {
            if (CoID == null) {
                throw new NullPointerException("Null CoID");
            }
            this.CoID = CoID;
            return this;
        }

        @Override
        AppointmentPayload.Builder AppointmentType(String AppointmentType) {
            if (AppointmentType == null) {
                throw new NullPointerException("Null AppointmentType");
            }
            this.AppointmentType = AppointmentType;
            return this;
        }

        @Override
        AppointmentPayload.Builder Id(String Id) {
            if (Id == null) {
                throw new NullPointerException("Null Id");
            }
            this.Id = Id;
            return this;
        }

        @Override
        AppointmentPayload.Builder StartTime(String StartTime) {
            if (StartTime == null) {
                throw new NullPointerException("Null StartTime");
            }
            this.StartTime = StartTime;
            return this;
        }

        @Override
        AppointmentPayload.Builder Status(Integer Status) {
            if (Status == null) {
                throw new NullPointerException("Null Status");
            }
            this.Status = Status;
            return this;
        }

        @Override
        AppointmentPayload.Builder BoothID(String BoothID) {
            if (BoothID == null) {
                throw new NullPointerException("Null BoothID");
            }
            this.BoothID = BoothID;
            return this;
        }

        @Override
        AppointmentPayload.Builder Notes(String Notes) {
            if (Notes == null) {
                throw new NullPointerException("Null Notes");
            }
            this.Notes = Notes;
            return this;
        }

        @Override
        AppointmentPayload.Builder EndTime(String EndTime) {
            if (EndTime == null) {
                throw new NullPointerException("Null EndTime");
            }
            this.EndTime = EndTime;
            return this;
        }

        @Override
        AppointmentPayload.Builder Title(String Title) {
            if (Title == null) {
                throw new NullPointerException("Null Title");
            }
            this.Title = Title;
            return this;
        }

        @Override
        AppointmentPayload.Builder Message(String Message) {
            if (Message == null) {
                throw new NullPointerException("Null Message");
            }
            this.Message = Message;
            return this;
        }

        /**
         * Gathers every unset property before failing, so one exception lists all of them, e.g.
         * "Missing required properties: Id Notes" when only those two were never set.
         */
        @Override
        public AppointmentPayload build() {
            String missing = "";
            if (CoID == null) {
                missing = missing + " CoID";
            }
            if (AppointmentType == null) {
                missing = missing + " AppointmentType";
            }
            if (Id == null) {
                missing = missing + " Id";
            }
            if (StartTime == null) {
                missing = missing + " StartTime";
            }
            if (Status == null) {
                missing = missing + " Status";
            }
            if (BoothID == null) {
                missing = missing + " BoothID";
            }
            if (Notes == null) {
                missing = missing + " Notes";
            }
            if (EndTime == null) {
                missing = missing + " EndTime";
            }
            if (Title == null) {
                missing = missing + " Title";
            }
            if (Message == null) {
                missing = missing + " Message";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The argument order must match the constructor's parameter order; swapping two String
            // arguments still compiles but silently mixes up fields.
            return new AppointmentPostImpl(CoID, AppointmentType, Id, StartTime, Status, BoothID, Notes, EndTime,
                    Title, Message);
        }
    }
}
