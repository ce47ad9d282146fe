/*
 * Bundles one player move for sending over the network as a Jogada: an action and the acting
 * player, both set by the constructor, plus an optional card.
 */
package rede;

import br.ufsc.inf.leobr.cliente.Jogada;

import selriBex.AcoesLance;
import selriBex.Carta;
import selriBex.Jogador;

public class Lance implements Jogada{

	private static final long serialVersionUID = 1L;
	private AcoesLance acao;
	private Carta carta;
    private Jogador jogador;

    public Lance(AcoesLance acao, Jogador jogador) {
        setAcao(acao);
        setJogador(jogador);
    }  

    public AcoesLance getAcao() {
        return acao;
    }

    public void setAcao(AcoesLance acao) {
        this.acao = acao;
    }
    
    /**
     * The constructor does not set the card, so getCarta returns null until this is called.
     */
    public void setCarta(Carta carta) {
    	this.carta=carta;
    }
    
    public Carta getCarta() {
    	return carta;
    }
    
    public Jogador getJogador() {
    	return jogador;
    }

	public void setJogador(Jogador jogador) {
		this.jogador = jogador;
	}
}
