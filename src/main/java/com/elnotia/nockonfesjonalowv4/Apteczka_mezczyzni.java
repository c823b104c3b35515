/*
 * Same screen as the women's tab, but it reads apteczka article 2.
 */
package com.elnotia.nockonfesjonalowv4;

/**
 * Tab "Mężczyźni" of Apteczka: the first-aid-kit text for men.
 */
public class Apteczka_mezczyzni extends Apteczka_kobiety {

	public Apteczka_mezczyzni() {
		apteczkaId = "2";
	}
}
