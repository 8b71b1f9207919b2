package it.dramefen.library;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int app_name = 2131820585;

        public static final int define_qrcardparsing = 2131820706;

        public static final int library_qrcardparsing_author = 2131820829;

        public static final int library_qrcardparsing_authorWebsite = 2131820830;

        public static final int library_qrcardparsing_classPath = 2131820831;

        public static final int library_qrcardparsing_isOpenSource = 2131820832;

        public static final int library_qrcardparsing_libraryDescription = 2131820833;

        public static final int library_qrcardparsing_libraryName = 2131820834;

        public static final int library_qrcardparsing_libraryVersion = 2131820835;

        public static final int library_qrcardparsing_libraryWebsite = 2131820836;

        public static final int library_qrcardparsing_licenseId = 2131820837;

        public static final int library_qrcardparsing_repositoryLink = 2131820838;

        private string() {
        }
    }
}
