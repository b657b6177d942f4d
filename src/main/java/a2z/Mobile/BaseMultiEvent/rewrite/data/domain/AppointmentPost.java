/*
 * Holds the ten fields of an appointment payload as immutable values and rejects null for every
 * one of them, both in the constructor and in each builder setter. The getters override those of
 * AppointmentPayload. equals and hashCode are computed over all ten fields, so two payloads
 * holding the same values compare equal. The nested Builder collects values through chained
 * setters. Its build method reports every unset field at once, then constructs an
 * AutoValueAppointmentPayload with the same argument order as this constructor.
 */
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
     * Fields are checked in parameter order and the first null throws at once, naming only that
     * field. For example, a call with both Id and Title null reports "Null Id". A partly assigned
     * object is never returned.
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
    String getCoId() {
        return CoID;
    }

    @Override
    String getAppointmentType() {
        return AppointmentType;
    }

    @Override
    String getId() {
        return Id;
    }

    @Override
    String getStartTime() {
        return StartTime;
    }

    @Override
    Integer getStatus() {
        return Status;
    }

    @Override
    String getBoothId() {
        return BoothID;
    }

    @Override
    String getNotes() {
        return Notes;
    }

    @Override
    String getEndTime() {
        return EndTime;
    }

    @Override
    String getTitle() {
        return Title;
    }

    @Override
    String getMessage() {
        return Message;
    }

    /**
     * Lists every field in constructor order with its full text, Notes and Message included.
     */
    @Override
    public String toString() {
        return "AppointmentPost{CoID=" + CoID + ", AppointmentType=" + AppointmentType + ", Id=" + Id
                + ", StartTime=" + StartTime + ", Status=" + Status + ", BoothID=" + BoothID + ", Notes=" + Notes
                + ", EndTime=" + EndTime + ", Title=" + Title + ", Message=" + Message + "}";
    }

    /**
     * Accepts any AppointmentPayload, not only this class, and reads the other object through its
     * getters. Every field here is non-null, so the equals calls cannot throw. A null returned by
     * the other object's getter simply gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AppointmentPayload) {
            AppointmentPayload that = (AppointmentPayload) o;
            // The && chain stops at the first mismatch, so fields after a differing one are never
            // compared.
            return CoID.equals(that.getCoId()) && AppointmentType.equals(that.getAppointmentType())
                    && Id.equals(that.getId()) && StartTime.equals(that.getStartTime()) && Status.equals(that.getStatus())
                    && BoothID.equals(that.getBoothId()) && Notes.equals(that.getNotes())
                    && EndTime.equals(that.getEndTime()) && Title.equals(that.getTitle())
                    && Message.equals(that.getMessage());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from CoID's hash XORed with a constant, then for each later field multiplies the
        // running value by 1000003 and XORs in that field's hash. Field order therefore changes
        // the result. int overflow wraps silently. The hash uses the same ten fields as equals, so
        // equal payloads hash equally.
        return (((((((((CoID.hashCode() ^ 0xf4243) * 1000003 ^ AppointmentType.hashCode()) * 1000003
                ^ Id.hashCode()) * 1000003 ^ StartTime.hashCode()) * 1000003 ^ Status.hashCode()) * 1000003
                ^ BoothID.hashCode()) * 1000003 ^ Notes.hashCode()) * 1000003 ^ EndTime.hashCode()) * 1000003
                ^ Title.hashCode()) * 1000003 ^ Message.hashCode();
    }

    /**
     * Each field stays null until its setter runs, and null here means "not set". Setters refuse
     * null, so a value once set can be replaced but never cleared.
     */
    static final class Builder extends AppointmentPayload.AppointmentPayloadBuilder {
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

        /**
         * Rejects null at the call rather than waiting for build, then returns this so setters can
         * be chained.
         */
        @Override
        AppointmentPayload.AppointmentPayloadBuilder setCoId(String CoID) {
            if (CoID == null) {
                throw new NullPointerException("Null CoID");
            }
            this.CoID = CoID;
            return this;
        }

        @Override
        AppointmentPayload.AppointmentPayloadBuilder setAppointmentType(String AppointmentType) {
            if (AppointmentType == null) {
                throw new NullPointerException("Null AppointmentType");
            }
            this.AppointmentType = AppointmentType;
            return this;
        }

        @Override
        AppointmentPayload.AppointmentPayloadBuilder setId(String Id) {
            if (Id == null) {
                throw new NullPointerException("Null Id");
            }
            this.Id = Id;
            return this;
        }

        @Override
        AppointmentPayload.AppointmentPayloadBuilder setStartTime(String StartTime) {
            if (StartTime == null) {
                throw new NullPointerException("Null StartTime");
            }
            this.StartTime = StartTime;
            return this;
        }

        @Override
        AppointmentPayload.AppointmentPayloadBuilder setStatus(Integer Status) {
            if (Status == null) {
                throw new NullPointerException("Null Status");
            }
            this.Status = Status;
            return this;
        }

        @Override
        AppointmentPayload.AppointmentPayloadBuilder setBoothId(String BoothID) {
            if (BoothID == null) {
                throw new NullPointerException("Null BoothID");
            }
            this.BoothID = BoothID;
            return this;
        }

        @Override
        AppointmentPayload.AppointmentPayloadBuilder setNotes(String Notes) {
            if (Notes == null) {
                throw new NullPointerException("Null Notes");
            }
            this.Notes = Notes;
            return this;
        }

        @Override
        AppointmentPayload.AppointmentPayloadBuilder setEndTime(String EndTime) {
            if (EndTime == null) {
                throw new NullPointerException("Null EndTime");
            }
            this.EndTime = EndTime;
            return this;
        }

        @Override
        AppointmentPayload.AppointmentPayloadBuilder setTitle(String Title) {
            if (Title == null) {
                throw new NullPointerException("Null Title");
            }
            this.Title = Title;
            return this;
        }

        @Override
        AppointmentPayload.AppointmentPayloadBuilder setMessage(String Message) {
            if (Message == null) {
                throw new NullPointerException("Null Message");
            }
            this.Message = Message;
            return this;
        }

        /**
         * Checks all ten fields before failing, so a single exception names every missing one.
         */
        @Override
        public AppointmentPayload build() {
            // Each missing name is prefixed by a space. If only Id and Status were set, the
            // message reads "Missing required properties: CoID AppointmentType StartTime BoothID
            // Notes EndTime Title Message".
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
            // The arguments must stay in the order CoID, AppointmentType, Id, StartTime, Status,
            // BoothID, Notes, EndTime, Title, Message to line up with the constructor.
            return new AutoValueAppointmentPayload(CoID, AppointmentType, Id, StartTime, Status, BoothID, Notes, EndTime,
                    Title, Message);
        }
    }
}
