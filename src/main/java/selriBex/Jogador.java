package selriBex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A player and the hand. A Lance carries it to the opponent, so it is Serializable.
 */
public class Jogador implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nome;
	private List<Carta> mao = new ArrayList<Carta>();

	public Jogador(String nome) {
		this.nome = nome;
	}

	public String getNome() {
		return nome;
	}

	public List<Carta> getMao() {
		return mao;
	}

	public int informarPontos() {
		int pontos = 0;

		for (Carta carta : mao)
			pontos += carta.getValor();
		return pontos;
	}
}
