package com.elmedor.lightlist;

public final class R {

    public final static class attr {
    }

    public final static class drawable {
        public final static int icon = 2130837504;
        public final static int iconp = 2130837505;
    }
}
