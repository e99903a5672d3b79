// Stand-in for the union SDK (login and pay; not the real one): MIIT device ids holder.
package com.vivo.unionsdk.utils;

public class MiitHelper {
    public static class MiitIds {
        private String aaid;
        private String oaid;
        private String vaid;

        public MiitIds(String aaid, String oaid, String vaid) {
            this.aaid = aaid;
            this.oaid = oaid;
            this.vaid = vaid;
        }

        public String getAaid() {
            return aaid;
        }

        public String getOaid() {
            return oaid;
        }

        public String getVaid() {
            return vaid;
        }
    }
}
