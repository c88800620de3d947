package com.king.ultraswiperefresh.indicator.classic;

public final class R {
	public static final class drawable {
		private drawable() {
		}
		public static final int usr_classic_arrow = 2131232921;
		public static final int usr_classic_spinner = 2131232922;
	}

	public static final class string {
		private string() {
		}
		public static final int usr_last_load_time = 2131824999;
		public static final int usr_last_refresh_time = 2131825000;
		public static final int usr_load_completed = 2131825001;
		public static final int usr_loading = 2131825002;
		public static final int usr_pull_down_to_refresh = 2131825003;
		public static final int usr_pull_up_to_load = 2131825004;
		public static final int usr_refresh_completed = 2131825005;
		public static final int usr_refreshing = 2131825006;
		public static final int usr_release_to_load = 2131825007;
		public static final int usr_release_to_refresh = 2131825008;
		public static final int usr_time_format_pattern = 2131825009;
	}
}
