package selriBex;

import java.io.Serializable;

/**
 * One card of the 52-card deck. A Lance carries it to the opponent, so it is Serializable.
 */
public class Carta implements Serializable {
	private static final long serialVersionUID = 1L;
	private Naipe naipe;
	private int numero;

	public Carta(Naipe naipe, int numero) {
		this.naipe = naipe;
		this.numero = numero;
	}

	/**
	 * Names the card's image, /baralho/<reference>.png.
	 */
	public String getReference() {
		return naipe.name().toLowerCase() + numero;
	}

	/**
	 * Ace 1, 2 to 10 their number, the figures 10.
	 */
	public int getValor() {
		return Math.min(numero, 10);
	}
}
